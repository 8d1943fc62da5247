package app.documents;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import if_.k_2;

public final class ViewInflater {
	// paramName is the name reported when the receiver is null
	public static View inflateLayout(ViewGroup $this$inflate, String paramName, int layoutRes, ViewGroup parent, boolean attachToRoot) {
		k_2.checkNotNullParameter($this$inflate, paramName);
		// When attachToRoot is true, inflate returns parent, not the inflated layout.
		View inflate = LayoutInflater.from($this$inflate.getContext()).inflate(layoutRes, parent, attachToRoot);
		return inflate;
	}
}
