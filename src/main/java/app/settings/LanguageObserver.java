/*
 * LiveData observer for the language screen whose job is chosen by caseId. Case 0 takes a String
 * and shows it as the toolbar title. Any other case takes a list of languages, hands it to the
 * activity's adapter and then attaches that adapter to the language RecyclerView.
 */
package app.settings;

import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.quaranix.esa.engage.android.R;
import com.quaranix.messenger.android.feature.settings.LanguageActivity;

import java.util.List;

public final class LanguageObserver implements Observer<Object> {
    // Selects which of the handlers below this instance runs
    public final int caseId;
    public final LanguageActivity activity;

    public LanguageObserver(LanguageActivity languageActivity, int caseId) {
        this.caseId = caseId;
        this.activity = languageActivity;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.caseId) {
            case 0:
                LanguageActivity languageActivity = this.activity;
                // A value that is not a String makes this cast throw ClassCastException.
                String title = (String) value;
                ((TextView) languageActivity.findViewById(R.id.detail_screen_toolbar_title)).setText(title);
                return;
            default:
                LanguageActivity languageActivity3 = this.activity;
                List list = (List) value;
                // A null list is replaced by an empty one, so the adapter always receives a list.
                languageActivity3.getAdapter().setLanguages(list != null ? list : java.util.Collections.emptyList());
                ((RecyclerView) languageActivity3.findViewById(R.id.recyclerViewLanguages)).setAdapter(languageActivity3.getAdapter());
                return;
        }
    }
}
