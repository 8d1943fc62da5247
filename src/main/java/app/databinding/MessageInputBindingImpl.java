/*
 * Connects the message input layout to its base binding type without any bound expressions. The
 * constructor only locates the input field, the send, cancel, start and send-recording buttons,
 * the button layout and the recording indicator views, and hands them to the parent. The single
 * dirty bit is set by invalidateAll and cleared by executeBindings. Its only effect is on
 * hasPendingBindings, because executeBindings changes no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaranix.esa.engage.android.R;
import com.quaranix.messenger.android.feature.channel.ExpandableImageButtonLayout;
import com.quaranix.messenger.android.views.EditTextWithCommitContent;

public class MessageInputBindingImpl extends ChatBoxViewBinding {
    /**
     * Every child is found by id in slots 1 to 9. Slot 0 is the tagged root, whose tag the
     * constructor clears.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.messageInputView, 1);
        sparseIntArray.put(R.id.sendButton, 2);
        sparseIntArray.put(R.id.cancelRecordingButton, 3);
        sparseIntArray.put(R.id.startRecordingButton, 4);
        sparseIntArray.put(R.id.sendRecordingButton, 5);
        sparseIntArray.put(R.id.buttonLayout, 6);
        sparseIntArray.put(R.id.recordingIndicator, 7);
        sparseIntArray.put(R.id.blinkingMicrophone, 8);
        sparseIntArray.put(R.id.recordingTimeCounter, 9);
    }

    public MessageInputBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // Asks for ten slots, which covers the largest index, 9, in sViewsWithIds.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 10, null, sViewsWithIds));
    }

    private MessageInputBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // The parent receives the slots in the order 8, 6, 3, 1, 7, 9, 2, 5, 4, that is blinking
        // microphone first and start-recording button last. This argument order has to follow the
        // parent constructor, not the id table.
        super(dataBindingComponent, view, 0, (ImageButton) objArr[8], (ExpandableImageButtonLayout) objArr[6], (TextView) objArr[3], (EditTextWithCommitContent) objArr[1], (LinearLayout) objArr[7], (Chronometer) objArr[9], (ImageButton) objArr[2], (ImageButton) objArr[5], (ImageButton) objArr[4]);
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) objArr[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int i4, Object obj, int i6) {
        return false;
    }
}
