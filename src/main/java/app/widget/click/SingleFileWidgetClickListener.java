/*
 * Handles clicks on a single-file widget. The constructor's argument order alone decides the
 * action. Passing (holder, model) gives kind 0, which opens the file's details. Passing (model,
 * holder) gives kind 1, which opens the file's sender.
 */
package app.widget.click;

import android.view.View;

import com.quaranix.messenger.android.feature.AppNavigator;

import app.feature.fileDetails.FileItem;
import app.model.Sender;
import app.widgets.WidgetUiModel.SingleFileWidgetUiModel;

public final class SingleFileWidgetClickListener implements View.OnClickListener {

    /**
     * Set only by the constructors, always to 0 or 1. The default branch therefore only ever sees
     * 1.
     */
    public final int kind;
    public final FileWidgetHolder widget;
    public final SingleFileWidgetUiModel uiModel;

    public SingleFileWidgetClickListener(final FileWidgetHolder widget, final SingleFileWidgetUiModel uiModel) {
        this.kind = 0;
        this.widget = widget;
        this.uiModel = uiModel;
    }

    public SingleFileWidgetClickListener(final SingleFileWidgetUiModel uiModel, final FileWidgetHolder widget) {
        this.kind = 1;
        this.uiModel = uiModel;
        this.widget = widget;
    }

    @Override
    public final void onClick(final View view) {
        switch (kind) {
            case 0:
                {
                    AppNavigator navigator = widget.navigator;
                    Sender sender;
                    FileItem fileItem;
                    // The sender id is null when the model has no sender; the file is
                    // opened with ids alone.
                    fileItem = new FileItem(uiModel.getId(), uiModel.getParentId(),
                            (sender = uiModel.getSender()) == null ? null : sender.id, null, null);
                    // The FileItem holds the model id, parent id and sender id. Its last two
                    // fields are null.
                    navigator.openFileDetails(fileItem, false);
                    return;
                }
            case 1:
            default:
                {
                    // A model without a sender makes this click a no-op.
                    Sender sender = uiModel.getSender();
                    if (sender != null) {
                        widget.navigator.openSender(sender);
                    }
                }
        }
    }
}
