package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.quaranix.esa.engage.android.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

import binding.RootBinding;
import util.ViewFinder;

/**
 * View-binding holder for the about-screen switch row. Only the root is kept, even though bind
 * checks all four children.
 */
public final class AboutScreenSwitchItemBinding implements RootBinding {
   public final ConstraintLayout rootView;

   public AboutScreenSwitchItemBinding(ConstraintLayout rootView, TextView infoText, TextView text, SwitchMaterial switchButton, Guideline textGuideline) {
      this.rootView = rootView;
   }

   public static AboutScreenSwitchItemBinding bind(View rootView) {
      // viewId tracks the id being checked, so an error names the first missing view.
      int viewId = R.ViewIds.aboutScreenSwitchItemInfoText;
      TextView infoText = (TextView)ViewFinder.findChildView(rootView, R.ViewIds.aboutScreenSwitchItemInfoText);
      if (infoText != null) {
         viewId = R.ViewIds.aboutScreenSwitchItemText;
         TextView text = (TextView)ViewFinder.findChildView(rootView, R.ViewIds.aboutScreenSwitchItemText);
         if (text != null) {
            viewId = R.ViewIds.switchButton;
            SwitchMaterial switchButton = (SwitchMaterial)ViewFinder.findChildView(rootView, R.ViewIds.switchButton);
            if (switchButton != null) {
               viewId = R.ViewIds.textGuideline;
               Guideline textGuideline = (Guideline)ViewFinder.findChildView(rootView, R.ViewIds.textGuideline);
               if (textGuideline != null) {
                  // The guideline must also be present, even though nothing reads it afterwards.
                  return new AboutScreenSwitchItemBinding((ConstraintLayout)rootView, infoText, text, switchButton, textGuideline);
               }
            }
         }
      }

      String resourceName = rootView.getResources().getResourceName(viewId);
      // A missing child throws a NullPointerException that names the resource rather than
      // returning null.
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public static AboutScreenSwitchItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // The root is inflated detached and attached only on request, which avoids attaching it
      // twice.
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
