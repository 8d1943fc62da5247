/*
 * Holds the views of one poll answer row: the answer text, a check box, a vote count text and a
 * progress bar, each set once in the constructor. bind attaches to an existing row and inflate
 * creates one, both using the poll-answer layout and casting the library's result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.ViewDataBinding;

import com.quaranix.esa.engage.android.R;

public abstract class PollAnswerItemBinding extends ViewDataBinding {


    public final TextView answerView;

    public final AppCompatCheckBox checkBox;
    public final TextView votesView;
    public final ProgressBar progressBar;

    /**
     * The parameter order is answer, check box, votes, progress. A subclass that swaps the two
     * TextView arguments still compiles but fills the wrong fields.
     */
    public PollAnswerItemBinding(Object bindingComponent, View root, int localFieldCount, TextView answerView, AppCompatCheckBox checkBox, TextView votesView, ProgressBar progressBar) {
        super(bindingComponent, root, localFieldCount);

        this.answerView = answerView;
        this.checkBox = checkBox;
        this.votesView = votesView;
        this.progressBar = progressBar;
    }

    public static PollAnswerItemBinding bind(View view) {
        androidx.databinding.DataBindingComponent defaultComponent = androidx.databinding.DataBindingUtil.getDefaultComponent();
        // The cast throws at run time if the library maps this layout id to a binding outside this
        // hierarchy.
        return (PollAnswerItemBinding) ViewDataBinding.bind(null, view, R.layout.adapter_item_poll_answer);
    }

    public static PollAnswerItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        androidx.databinding.DataBindingComponent defaultComponent = androidx.databinding.DataBindingUtil.getDefaultComponent();
        // attachToRoot decides whether the inflated row is added to root or only uses root for
        // layout parameters.
        return (PollAnswerItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.adapter_item_poll_answer, root, attachToRoot, null);
    }
}
