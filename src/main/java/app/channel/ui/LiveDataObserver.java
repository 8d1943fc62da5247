/*
 * Three shared LiveData observers. INVOKE_FUNCTION (id 1) runs each Function0 it receives, while
 * ids 0 and 2 only cast the new value.
 */
package app.channel.ui;

import androidx.lifecycle.Observer;

import androidx.paging.PagedList;

import com.quaranix.messenger.android.feature.search.SearchActivity;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class LiveDataObserver implements Observer {
  public static final LiveDataObserver UNIT_IGNORED = new LiveDataObserver(0);
  public static final LiveDataObserver INVOKE_FUNCTION = new LiveDataObserver(1);
  public static final LiveDataObserver PAGED_LIST_IGNORED = new LiveDataObserver(2);
  public final int id;

  public LiveDataObserver(int i) {
    this.id = i;
  }

  @Override
  public final void onChanged(Object t) {
    switch (id) {
      case 0:
        Unit unit = (Unit) t;
        return;
      case 1:
        Function0 function0 = (Function0) t;
        // A null value is ignored instead of failing.
        if (function0 != null) {
          function0.invoke();
        }
        return;
      default:
        PagedList pagedList = (PagedList) t;
        // Any id other than 0 and 1 lands here and treats the value as a PagedList.
        int i = SearchActivity.MARKER;
    }
  }
}
