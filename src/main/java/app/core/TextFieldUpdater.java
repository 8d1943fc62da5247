/*
 * Copies one text value from a LiveData into the owner's DialogUiModel and then calls update on
 * the owner. liveDataField picks which of the model's first four text slots receives the text.
 * Values 0 to 2 select the first three slots, and any other value, 3 included, writes the fourth.
 */
package app.core;

import androidx.lifecycle.Observer;
import app.ui2.DialogUiModel;
import runtime.Intrinsics;

public final class TextFieldUpdater implements Observer {
	public final int liveDataField;
	public final LikesViewModel.LikesBoundaryCallback owner;


	@Override
	public final void onChanged(Object it) {
		LikesViewModel.LikesBoundaryCallback callback;
		DialogUiModel model;
		String text;
		switch(liveDataField) {
			case 0:
				callback = owner;
				text = (String) it;
				Intrinsics.checkNotNullParameter(callback, "this$0");
				model = callback.model;
				Intrinsics.checkNotNullExpressionValue(text, "text");
				// The last argument is 255 with one bit cleared, and that bit matches the slot the
				// text goes into: 254, 253, 251 and 247 clear bits 0, 1, 2 and 3 for slots one to
				// four.
				callback.setModel(DialogUiModel.copy(model, text, null, null, null, false, false, false, false, 254));
				// update comes after setModel, so it runs against a model that already holds the
				// new text.
				callback.update();
				break;

			case 1:
				callback = owner;
				text = (String) it;
				Intrinsics.checkNotNullParameter(callback, "this$0");
				model = callback.model;
				Intrinsics.checkNotNullExpressionValue(text, "text");
				callback.setModel(DialogUiModel.copy(model, (String)null, text, (String)null, (String)null, false, false, false,
					false, 253));
				callback.update();
				break;

			case 2:
				callback = owner;
				text = (String) it;
				Intrinsics.checkNotNullParameter(callback, "this$0");
				model = callback.model;
				Intrinsics.checkNotNullExpressionValue(text, "text");
				callback.setModel(DialogUiModel.copy(model, (String)null, (String)null, text, (String)null, false, false, false,
					false, 251));
				callback.update();
				break;

			default:
				callback = owner;
				text = (String) it;
				Intrinsics.checkNotNullParameter(callback, "this$0");
				model = callback.model;
				Intrinsics.checkNotNullExpressionValue(text, "text");
				callback.setModel(DialogUiModel.copy(model, (String)null, (String)null, (String)null, text, false, false, false,
					false, 247));
				callback.update();
				break;
		}

	}

	public TextFieldUpdater(LikesViewModel.LikesBoundaryCallback owner, int liveDataField) {
		this.liveDataField = liveDataField;
		this.owner = owner;
	}
}
