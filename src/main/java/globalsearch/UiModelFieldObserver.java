/*
 * Copies each translated string it receives into one field of a GlobalSearchTranslations object
 * and republishes that object on the view model's singleEvents. The kind field, fixed at
 * construction, selects the field: 0 through 12 map to searchHint, zeroMatchText, didYouMeanText,
 * otherwiseText, suggestionsText, seeAll, startSearch, everything, pages, communities,
 * timelinePosts, files and blogArticles, and any other kind writes wikiArticles. When several
 * instances share one model, each emission carries every field set so far by all of them.
 */
package globalsearch;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

/**
 * Stores each observed string in the field of {@code uiModel} selected by {@code kind} and
 * republishes the model.
 */
public final class UiModelFieldObserver implements Observer {
  /**
   * Values 0 to 12 each select one named field; every other value, negative ones included, lands
   * in the final else branch.
   */
  public final int kind;
  /**
   * Its singleEvents LiveData is where every update is published.
   */
  public final GlobalSearchViewModel viewModel;
  /**
   * Mutated in place and never replaced, so observers of singleEvents receive this same instance
   * on every call.
   */
  public final GlobalSearchViewModel.GlobalSearchTranslations uiModel;

  /**
   * Keeps references only; the model is held by reference, so writes here are visible to anyone
   * else holding it.
   */
  public UiModelFieldObserver(
      GlobalSearchViewModel viewModel, GlobalSearchViewModel.GlobalSearchTranslations uiModel, int kind) {
    this.kind = kind;
    this.viewModel = viewModel;
    this.uiModel = uiModel;
  }

    /**
     * Called by LiveData for each value from the source this observer is attached to; obj must be
     * a String, since every branch casts it and any other type throws ClassCastException.
     */
    @Override
    public final void onChanged(Object obj) {
        // Every branch keeps the same order: check the inputs, write the string into the model,
        // then call setValue, so observers never see the model before the field changes.
        int i = kind;
        if (i== 0) {
        GlobalSearchViewModel this$0 = viewModel;
        GlobalSearchViewModel.GlobalSearchTranslations model = uiModel;

        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // These checks throw if the view model or model field is null, before any field is
        // written.
        Intrinsics.checkNotNullParameter(model, "$uiModel");
         MutableLiveData<GlobalSearchViewModel.GlobalSearchTranslations> singleEvents = this$0.singleEvents;
        String it = (String) obj;
        // A null value makes this Kotlin intrinsic throw NullPointerException before the model is
        // touched, so in this branch a null string never reaches the field.
        Intrinsics.checkNotNullExpressionValue(it, "it");
        Objects.requireNonNull(model);
        Intrinsics.checkNotNullParameter(it, "value");
        // The write lands on the shared model, so a later emission for another kind keeps this
        // value.
        model.searchHint = it;
        // setValue dispatches even though the same object is posted again, since LiveData does not
        // compare values; it must run on the main thread.
        singleEvents.setValue(model);
            return;
        } else if(i==1) {
            GlobalSearchViewModel this$0 = viewModel;
            GlobalSearchViewModel.GlobalSearchTranslations model = uiModel;

            Intrinsics.checkNotNullParameter(this$0, "this$0");
            Intrinsics.checkNotNullParameter(model, "$uiModel");
             MutableLiveData<GlobalSearchViewModel.GlobalSearchTranslations> singleEvents = this$0.singleEvents;
            // Kind 1 has no explicit null check on the value; calling toString on null throws
            // NullPointerException, so null input still fails before the field is written.
            String it = ((String) obj).toString();
            Objects.requireNonNull(model);
            Intrinsics.checkNotNullParameter(it, "value");
            model.zeroMatchText = it;
            singleEvents.setValue(model);
            return;
        }else if(i==2) {
            GlobalSearchViewModel this$0 = viewModel;
            GlobalSearchViewModel.GlobalSearchTranslations model = uiModel;

            Intrinsics.checkNotNullParameter(this$0, "this$0");
            Intrinsics.checkNotNullParameter(model, "$uiModel");
             MutableLiveData<GlobalSearchViewModel.GlobalSearchTranslations> singleEvents = this$0.singleEvents;
            String it = (String) obj;
            Intrinsics.checkNotNullExpressionValue(it, "it");
            Objects.requireNonNull(model);
            Intrinsics.checkNotNullParameter(it, "value");
            model.didYouMeanText = it;
            singleEvents.setValue(model);
            return;
        }else if(i==3) {
            GlobalSearchViewModel this$0 = viewModel;
            GlobalSearchViewModel.GlobalSearchTranslations model = uiModel;

            Intrinsics.checkNotNullParameter(this$0, "this$0");
            Intrinsics.checkNotNullParameter(model, "$uiModel");
             MutableLiveData<GlobalSearchViewModel.GlobalSearchTranslations> singleEvents = this$0.singleEvents;
            String it = (String) obj;
            Intrinsics.checkNotNullExpressionValue(it, "it");
            Objects.requireNonNull(model);
            Intrinsics.checkNotNullParameter(it, "value");
            model.otherwiseText = it;
            singleEvents.setValue(model);
            return;
        }else if(i==4) {
            GlobalSearchViewModel this$0 = viewModel;
            GlobalSearchViewModel.GlobalSearchTranslations model = uiModel;
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            Intrinsics.checkNotNullParameter(model, "$uiModel");
            MutableLiveData<GlobalSearchViewModel.GlobalSearchTranslations> singleEvents = this$0.singleEvents;
            String it = (String) obj;
            Intrinsics.checkNotNullExpressionValue(it, "it");
            Objects.requireNonNull(model);
            Intrinsics.checkNotNullParameter(it, "value");
            model.suggestionsText = it;
            singleEvents.setValue(model);
            return;
        }else if(i==5) {
            GlobalSearchViewModel this$0 = viewModel;
            GlobalSearchViewModel.GlobalSearchTranslations model = uiModel;
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            Intrinsics.checkNotNullParameter(model, "$uiModel");
            MutableLiveData<GlobalSearchViewModel.GlobalSearchTranslations> singleEvents = this$0.singleEvents;
            String it = (String) obj;
            Intrinsics.checkNotNullExpressionValue(it, "it");
            Objects.requireNonNull(model);
            Intrinsics.checkNotNullParameter(it, "value");
            model.seeAll = it;
            singleEvents.setValue(model);
            return;
        }else if(i==6) {
            GlobalSearchViewModel this$0 = viewModel;
            GlobalSearchViewModel.GlobalSearchTranslations model = uiModel;
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            Intrinsics.checkNotNullParameter(model, "$uiModel");
            MutableLiveData<GlobalSearchViewModel.GlobalSearchTranslations> singleEvents = this$0.singleEvents;
            String it = (String) obj;
            Intrinsics.checkNotNullExpressionValue(it, "it");
            Objects.requireNonNull(model);
            Intrinsics.checkNotNullParameter(it, "value");
            model.startSearch = it;
            singleEvents.setValue(model);
            return;
        }else if(i==7) {
            GlobalSearchViewModel this$0 = viewModel;
            GlobalSearchViewModel.GlobalSearchTranslations model = uiModel;
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            Intrinsics.checkNotNullParameter(model, "$uiModel");
            MutableLiveData<GlobalSearchViewModel.GlobalSearchTranslations> singleEvents = this$0.singleEvents;
            String it = (String) obj;
            Intrinsics.checkNotNullExpressionValue(it, "it");
            Objects.requireNonNull(model);
            Intrinsics.checkNotNullParameter(it, "value");
            model.everything = it;
            singleEvents.setValue(model);
            return;
        }else if(i==8) {
            GlobalSearchViewModel this$0 = viewModel;
            GlobalSearchViewModel.GlobalSearchTranslations model = uiModel;
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            Intrinsics.checkNotNullParameter(model, "$uiModel");
            MutableLiveData<GlobalSearchViewModel.GlobalSearchTranslations> singleEvents = this$0.singleEvents;
            String it = (String) obj;
            Intrinsics.checkNotNullExpressionValue(it, "it");
            Objects.requireNonNull(model);
            Intrinsics.checkNotNullParameter(it, "value");
            model.pages = it;
            singleEvents.setValue(model);
            return;
        }else if(i==9) {
            GlobalSearchViewModel this$0 = viewModel;
            GlobalSearchViewModel.GlobalSearchTranslations model = uiModel;
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            Intrinsics.checkNotNullParameter(model, "$uiModel");
            MutableLiveData<GlobalSearchViewModel.GlobalSearchTranslations> singleEvents = this$0.singleEvents;
            String it = (String) obj;
            Intrinsics.checkNotNullExpressionValue(it, "it");
            Objects.requireNonNull(model);
            Intrinsics.checkNotNullParameter(it, "value");
            model.communities = it;
            singleEvents.setValue(model);
            return;
        }else if(i==10) {
            GlobalSearchViewModel this$0 = viewModel;
            GlobalSearchViewModel.GlobalSearchTranslations model = uiModel;
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            Intrinsics.checkNotNullParameter(model, "$uiModel");
            MutableLiveData<GlobalSearchViewModel.GlobalSearchTranslations> singleEvents = this$0.singleEvents;
            String it = (String) obj;
            Intrinsics.checkNotNullExpressionValue(it, "it");
            Objects.requireNonNull(model);
            Intrinsics.checkNotNullParameter(it, "value");
            model.timelinePosts = it;
            singleEvents.setValue(model);
            return;
        }else if(i==11) {
            GlobalSearchViewModel this$0 = viewModel;
            GlobalSearchViewModel.GlobalSearchTranslations model = uiModel;
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            Intrinsics.checkNotNullParameter(model, "$uiModel");
            MutableLiveData<GlobalSearchViewModel.GlobalSearchTranslations> singleEvents = this$0.singleEvents;
            String it = (String) obj;
            Intrinsics.checkNotNullExpressionValue(it, "it");
            Objects.requireNonNull(model);
            Intrinsics.checkNotNullParameter(it, "value");
            model.files = it;
            singleEvents.setValue(model);
            return;
        }else if(i==12) {
            GlobalSearchViewModel this$0 = viewModel;
            GlobalSearchViewModel.GlobalSearchTranslations model = uiModel;
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            Intrinsics.checkNotNullParameter(model, "$uiModel");
            MutableLiveData<GlobalSearchViewModel.GlobalSearchTranslations> singleEvents = this$0.singleEvents;
            // Kind 12 casts obj at each use instead of keeping a local; the checks and the stored
            // value are the same string.
            Intrinsics.checkNotNullExpressionValue((String) obj, "it");
            Objects.requireNonNull(model);
            Intrinsics.checkNotNullParameter((String) obj, "value");
            model.blogArticles = (String) obj;
            singleEvents.setValue(model);
            return;
        }
         else {

            // Reached by any kind outside 0 to 12, such as 13 or -1, and each of them writes
            // wikiArticles.
            GlobalSearchViewModel this$0 = viewModel;
            GlobalSearchViewModel.GlobalSearchTranslations model = uiModel;
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            Intrinsics.checkNotNullParameter(model, "$uiModel");
            MutableLiveData<GlobalSearchViewModel.GlobalSearchTranslations> singleEvents = this$0.singleEvents;
            String it = (String) obj;
            Intrinsics.checkNotNullExpressionValue(it, "it");
            Objects.requireNonNull(model);
            Intrinsics.checkNotNullParameter(it, "value");
            model.wikiArticles = it;
            // As in every branch, the whole model is republished, so observers get wikiArticles
            // together with whatever fields earlier emissions set.
            singleEvents.setValue(model);
        }
    }
}
