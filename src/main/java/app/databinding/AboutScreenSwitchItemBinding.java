/*
 * Implements a view binding for the about screen's switch row. bind looks up the info text, the
 * label text, the switch and the guideline in that order. inflate creates the layout and hands it
 * to bind. Each child is required to be present, but the constructor stores only the root
 * ConstraintLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.quaranix.esa.engage.android.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AboutScreenSwitchItemBinding implements ViewBinding {
   public final ConstraintLayout rootView;

   public AboutScreenSwitchItemBinding(ConstraintLayout rootView, TextView infoText, TextView text, SwitchMaterial switchButton, Guideline textGuideline) {
      this.rootView = rootView;
   }

   public static AboutScreenSwitchItemBinding bind(View rootView) {
      // viewId always holds the id being searched, so the exception after the nested checks names
      // the first missing child. For example, if the switch is absent, the message carries the
      // switchButton resource name even though both texts were found.
      int viewId = R.id.aboutScreenSwitchItemInfoText;
      TextView infoText = (TextView)ViewBindings.findChildViewById(rootView, R.id.aboutScreenSwitchItemInfoText);
      if (infoText != null) {
         viewId = R.id.aboutScreenSwitchItemText;
         TextView text = (TextView)ViewBindings.findChildViewById(rootView, R.id.aboutScreenSwitchItemText);
         if (text != null) {
            viewId = R.id.switchButton;
            SwitchMaterial switchButton = (SwitchMaterial)ViewBindings.findChildViewById(rootView, R.id.switchButton);
            if (switchButton != null) {
               viewId = R.id.textGuideline;
               Guideline textGuideline = (Guideline)ViewBindings.findChildViewById(rootView, R.id.textGuideline);
               if (textGuideline != null) {
                  // Casting the root throws ClassCastException if the layout's root view is not a
                  // ConstraintLayout.
                  return new AboutScreenSwitchItemBinding((ConstraintLayout)rootView, infoText, text, switchButton, textGuideline);
               }
            }
         }
      }

      String resourceName = rootView.getResources().getResourceName(viewId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public static AboutScreenSwitchItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflates without attaching and adds the view afterwards, so bind always receives the row
      // itself and not the parent. parent must be non-null when attachToParent is true, or addView
      // throws.
      View root = inflater.inflate(R.layout.about_screen_item_view_switch, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @Override
   public View getRoot() {
      return this.rootView;
   }
}
