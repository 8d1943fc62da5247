/*
 * Shows the value of a teaser LiveData in the article title view of the wiki article item.
 * setTeaser and the LiveData's change callback only set bit 0x1 of mDirtyFlags and request a
 * rebind, and invalidateAll sets 0x2. executeBindings then takes and clears the flags under the
 * lock and copies the current value into the view when either bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.quaranix.esa.engage.android.R;
import com.google.android.material.textview.MaterialTextView;

import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * A data binding class for the view adapter_item_widget_wiki_article.
 */
public class WikiArticleItemImpl extends WikiArticleItemBinding2 {

    /**
     * Slots 2 to 5 are found by id; slot 0, the card root, and slot 1, the article title, are
     * found through their binding tags.
     */
    public static final SparseIntArray sViewIdMap = new SparseIntArray();

    public long mDirtyFlags = -1L;

    static {
        sViewIdMap.put( R.id.wikiArticleItemLayout, 2 );
        sViewIdMap.put( R.id.wikiArticleSenderName, 3 );
        sViewIdMap.put( R.id.wikiArticlePublishedDate, 4 );
        sViewIdMap.put( R.id.wikiArticleTeaserText, 5 );
    }

    public WikiArticleItemImpl( androidx.databinding.DataBindingComponent bindable, View root ) {
        this( bindable, root, ViewDataBinding.mapBindings( bindable, root, 6, null, sViewIdMap ) );
    }

    private WikiArticleItemImpl( androidx.databinding.DataBindingComponent bindable, View root, Object[] bindings ) {
        // One observed local field, id 0, for the teaser LiveData; the date view comes from slot 4
        // and the sender name from slot 3.
        super( bindable, root, 1,
                (MaterialTextView) bindings[1],
                (ConstraintLayout) bindings[2],
                (MaterialTextView) bindings[4],
                (MaterialTextView) bindings[3],
                (MaterialTextView) bindings[5] );
        ( (CardView) bindings[0] ).setTag( null );
        // Clears the tag used for lookup, then tags root with this binding so it can be found
        // again from the view.
        articleTitle.setTag( null );
        root.setTag( R.id.dataBinding, this );

        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized( this )
        {
            // Copies and clears under the lock, so a change during the pass sets fresh bits for
            // the next one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        LiveData<String> teaser = this.teaser;
        String teaserValue = null;

        // Mask 3 covers both the teaser bit and the full-invalidation bit. Example: right after
        // the constructor the flags are 2, so the title is set even while teaser is null, which
        // leaves it null.
        if( ( dirtyFlags & 3L ) != 0L )
        {
            if( teaser != null )
            {
                teaserValue = teaser.getValue();
            }
        }

        if( ( dirtyFlags & 3L ) != 0L )
        {
            // The teaser value goes to articleTitle; teaserText is never written here.
            TextViewBindingAdapter.setText( articleTitle, teaserValue );
        }
    }

    @Override
    public boolean onFieldChange( int localFieldId, Object object, int fieldId )
    {
        // Only local field 0 exists; any other id reports no change.
        switch( localFieldId )
        {
            case 0 :
            {
                return onChangeTeaser( (LiveData<String>) object, fieldId );
            }
        }
        return false;
    }

    // A field id of 0 stands for a change of all properties.
    private boolean onChangeTeaser( LiveData<String> teaser, int fieldId )
    {
        if( fieldId == 0 )
        {
            synchronized( this )
            {
                // Bit 0x1 makes the next executeBindings re-read the teaser value.
                this.mDirtyFlags |= 1L;
            }

            return true;
        }
        return false;
    }

    @Override
    public void setTeaser( @Nullable LiveData<String> teaser )
    {
        // Registers the new LiveData as local field 0 before storing it, replacing any observer on
        // the previous one; passing null just removes it.
        updateLiveDataRegistration( 0, teaser );
        this.teaser = teaser;
        synchronized( this )
        {
            this.mDirtyFlags |= 1L;
        }

        // 12 is the same id that setVariable accepts.
        notifyPropertyChanged( 12 );
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized( this )
        {
            if( mDirtyFlags != 0L )
            {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any id other than 12 is rejected with false.
        if (12 == variableId) {
            setTeaser((LiveData<String>) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll()
    {
        synchronized( this )
        {
            // 0x2 alone selects the title update, so any pending bits need not be kept.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }
}
