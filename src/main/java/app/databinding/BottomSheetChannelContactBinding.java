/*
 * Abstract data-binding holder for the bottom_sheet_channel_contact layout. It holds a
 * LinearLayout container, four TextViews and the bound ChannelMemberActionsViewModel in mContact.
 * The static inflate and bind methods build an instance through ViewDataBinding with a null
 * binding component. setContact is left to the concrete subclass, which fills the four TextViews.
 * The four getters return those same TextViews under the names of the actions they show, so
 * callers can attach handlers without knowing which field holds which action.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BottomSheetChannelContactBinding extends androidx.databinding.ViewDataBinding {

    public static final int NONE;

    static {
        NONE = 0;
    }

    public final android.widget.LinearLayout container;

    public final android.widget.TextView emailView;

    public final android.widget.TextView nameView;

    public final android.widget.TextView phoneView;

    public final android.widget.TextView roleView;

    /**
     * Assigned through setContact and read by the subclass when it rebinds. It may be null, and
     * then every label resolves to null.
     */
    public app.feature.password.ChannelMemberActionsViewModel mContact;

    /**
     * The arguments come in the order name, phone, email, role, container, which differs from the
     * field order, so subclasses must pass views in exactly this order.
     */
    public BottomSheetChannelContactBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView nameView
        , android.widget.TextView phoneView
        , android.widget.TextView emailView
        , android.widget.TextView roleView
        , android.widget.LinearLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameView = nameView;
        this.phoneView = phoneView;
        this.emailView = emailView;
        this.roleView = roleView;
        this.container = container;
    }

    public abstract void setContact(app.feature.password.ChannelMemberActionsViewModel contact);

    /**
     * Inflates with a null root and attachToRoot false, so the caller must add the returned root
     * view to a parent itself.
     */
    public static BottomSheetChannelContactBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /** The make-admin action (bound to makeAdminLabel). */
    public android.widget.TextView getBottomSheetChannelContactPromote() {
        return phoneView;
    }

    /** The remove-admin action (bound to removeAdminLabel). */
    public android.widget.TextView getBottomSheetChannelContactDemote() {
        return nameView;
    }

    /** The remove-member action (bound to removeLabel). */
    public android.widget.TextView getBottomSheetChannelContactRemoveContact() {
        return emailView;
    }

    /** The view-contact action (bound to viewLabel). */
    public android.widget.TextView getBottomSheetChannelContactViewContact() {
        return roleView;
    }

    /**
     * inflateInternal inflates the layout and returns the binding created for it, which is then
     * cast to this type.
     */
    public static BottomSheetChannelContactBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // the default component is read, but null is passed on
        androidx.databinding.DataBindingComponent defaultComponent = androidx.databinding.DataBindingUtil.getDefaultComponent();
        return (BottomSheetChannelContactBinding)androidx.databinding.ViewDataBinding
            .inflateInternal(inflater, com.quaranix.esa.engage.android.R.layout.bottom_sheet_channel_contact, root, attachToRoot, null);
    }

    public static BottomSheetChannelContactBinding bind(View view) {
        // the default component is read, but null is passed on
        androidx.databinding.DataBindingComponent defaultComponent = androidx.databinding.DataBindingUtil.getDefaultComponent();
        return (BottomSheetChannelContactBinding)androidx.databinding.ViewDataBinding
            .bind(null, view, com.quaranix.esa.engage.android.R.layout.bottom_sheet_channel_contact);
    }
}
