package ui.tree;

import ej.CommunitiesListViewModel;
import ej.ContactDetailsFragment;

import hd.SubscriptionClickListener;

/**
 * Tree node whose accept always casts the visitor, so visitors passed in must implement
 * SubscriptionClickListener.
 */
public class VisitNode extends CommunitiesListViewModel {
    // Double dispatch: hands this node to the visitor's matching overload.
    @Override
    public void accept(ContactDetailsFragment visitor) {
        ((SubscriptionClickListener)visitor).visit(this);
    }
}
