package app.di;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.feature.widgets.HomepageFragment;
import app.channel.ui.OptionsBottomSheet;
import app.timeline.TimelineBottomSheet;
import channellist.ChannelListFragment;
import app.ui3.UriSelectionListener;
import app.home.contacts.HomeContactsListFragment;
import com.quaranix.messenger.android.feature.home.news.CommentsFragment;
import app.ui.observers.ContentAppFragment;
import app.feature.password.StringResultListener;
import app.model.News;
import app.moreoptions.BlogOrWikiArticleMoreOption;
import app.feed.BlogPostOptionListener;
import app.feed.HomeFeedsFragment;
import app.feed.NewsDetailsFragment;
import app.feed.NewsFragment;
import notifications.NotificationsFragment;
import app.evtaria.PagesListFragment;
import app.contactdetails.ContactDetailsFragment;
import app.repository2.Resource;
import globalsearch.GlobalSearchFragment;
import app.ui2.LogoutManager;
import app.wiki.WikiDetailsFragment;
import app.wiki.CommunityDetailsViewModel;
import app.wiki.WikiShareAction;
import app.communities.CommunitiesListFragment;

import com.quaranix.esa.engage.android.R;
import com.quaranix.messenger.android.feature.communities.CommunitiesListActivity;
import com.quaranix.messenger.android.feature.home.timeline.createitem.CreateTimelineItemActivity;
import com.quaranix.messenger.android.feature.home.timeline.createitem.CreateTimelineItemViewModel;
import com.quaranix.messenger.android.feature.evtaria.EvtaRiaActivity;
import com.quaranix.messenger.android.io.model.receive.AppResponse;
import com.quaranix.messenger.android.io.persistence.data.WikiArticle;
import com.quaranix.messenger.android.views.EditTextWithCommitContent;
import com.quaranix.messenger.android.views.InputBox;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textview.MaterialTextView;
import com.google.firebase.encoders.EncodingException;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Iterator;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * One object stands in for many single-method callbacks. The constructor used fixes type, and each
 * method casts target to the class that type implies. Calling a method that does not fit the
 * constructor used fails with ClassCastException.
 */
public final class ActionDispatcher implements retrofit2.Converter<okhttp3.ResponseBody, Object>, SwipeRefreshLayout.OnRefreshListener, Toolbar.OnMenuItemClickListener, io.reactivex.ObservableOnSubscribe<Object>, com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy, ChipGroup.OnCheckedChangeListener, androidx.core.view.inputmethod.InputConnectionCompat.OnCommitContentListener, me.saket.bettermovementmethod.BetterLinkMovementMethod.OnLinkClickListener, me.saket.bettermovementmethod.BetterLinkMovementMethod.OnLinkLongClickListener, com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection<Object> {

    // Selects which of the wrapped callbacks this instance stands for.
    public final int type;

    /**
     * The wrapped receiver; its runtime class must match the value in type.
     */
    public final Object target;

    /**
     * Type 0 wraps the converter that a() delegates to.
     */
    public ActionDispatcher(retrofit2.Converter<okhttp3.ResponseBody, Object> call) {
        this.type = 0;
        this.target = call;
    }

    /**
     * A body whose h() is 0 returns null and is never converted. If conversion throws, the
     * exception is logged and passed on to the caller.
     */
    @Override
    public Object convert(okhttp3.ResponseBody body) {
        final retrofit2.Converter<okhttp3.ResponseBody, Object> call = (retrofit2.Converter<okhttp3.ResponseBody, Object>) this.target;
        if (body.contentLength() == 0L) {
            return null;
        }
        try {
            return call.convert(body);
        } catch (Exception e) {
            timber.log.Timber.e(e, e.getLocalizedMessage());
            if (e instanceof RuntimeException) {
                throw (RuntimeException) e;
            }
            throw new RuntimeException(e);
        }
    }

    /**
     * Handles content committed from a keyboard. Cases 15, 19 and the default run
     * inputContentInfo.a.c() before reading the content URI. Any Throwable from that step or from
     * the receiver is logged and turned into false, so the commit counts as not handled. Case 20
     * delegates to the view's own listener without catching.
     */
    @Override
    public boolean onCommitContent(androidx.core.view.inputmethod.InputContentInfoCompat inputContentInfo, int i, Bundle bundle) {
        switch (this.type) {
            case 15:
                final CreateTimelineItemActivity this$0 = (CreateTimelineItemActivity) this.target;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                try {
                    inputContentInfo.requestPermission();
                    final CreateTimelineItemViewModel create = this$0.getViewModel();
                    Uri contentUri = inputContentInfo.getContentUri();
                    Intrinsics.checkNotNullExpressionValue(contentUri, "inputContentInfo.contentUri");
                    create.addFile(contentUri, true);
                    return true;
                } catch (Throwable th) {
                    timber.log.Timber.e(th);
                    return false;
                }
            case 19:
                Function1 chooseFileFromKeyboardHandler = (Function1) this.target;
                Intrinsics.checkNotNullParameter(chooseFileFromKeyboardHandler, "$chooseFileFromKeyboardHandler");
                try {
                    inputContentInfo.requestPermission();
                    Uri contentUri2 = inputContentInfo.getContentUri();
                    Intrinsics.checkNotNullExpressionValue(contentUri2, "inputContentInfo.contentUri");
                    chooseFileFromKeyboardHandler.invoke(contentUri2);
                    return true;
                } catch (Throwable th2) {
                    timber.log.Timber.e(th2);
                    return false;
                }
            case 20:
                EditTextWithCommitContent this$02 = (EditTextWithCommitContent) this.target;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                return this$02.getCommitContentListener().onCommitContent(inputContentInfo, i, bundle);
            default:
                InputBox this$03 = (InputBox) this.target;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                try {
                    inputContentInfo.requestPermission();
                    UriSelectionListener onInputBoxListener = this$03.getOnInputBoxListener();
                    // With no listener the content is still reported as consumed, even though
                    // nothing receives it.
                    if (onInputBoxListener == null) {
                        return true;
                    }
                    Uri contentUri3 = inputContentInfo.getContentUri();
                    Intrinsics.checkNotNullExpressionValue(contentUri3, "inputContentInfo.contentUri");
                    onInputBoxListener.onFileSelected(contentUri3);
                    return true;
                } catch (Throwable th3) {
                    timber.log.Timber.e(th3);
                    return false;
                }
        }
    }

    /**
     * Every refresh from this layout performs a logout, passing true as the first flag.
     */
    @Override
    public void subscribe(io.reactivex.ObservableEmitter<Object> refreshLayout) {
        LogoutManager this$0 = (LogoutManager) this.target;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(refreshLayout, "it");
        this$0.performLogout(true, false);
    }

    /**
     * Sends one gzip-compressed JSON POST. The result is a b_3 of status, redirect URL and
     * next-request millis. Connection failures map to 500 and encoding or write failures map to
     * 400, in both cases without throwing.
     * <p>Nothing constructs type 25, and CctTransportBackend with its HttpRequest and HttpResponse
     * is package-private in transport-backend-cct, so this now throws; the former body stays
     * below as a comment.
     */
    public Object d(Object obj) throws IOException {
        throw new UnsupportedOperationException("datatransport CctTransportBackend internal is not accessible");
        /*
        r7.b_2 backend = (r7.b_2) this.target;
        r7.b_2.a_2 request = (r7.b_2.a_2) obj;
        d.e_2.c("CctTransportBackend", "Making request to: %s", request.a);
        HttpURLConnection connection = (HttpURLConnection) request.a.openConnection();
        // Connect timeout is fixed at 30000 ms (30 s); the read timeout comes from backend.g.
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(backend.g);
        connection.setDoOutput(true);
        // Redirects are not followed here. A 301, 302 or 307 is handed back with its Location so
        // the caller can decide what to do.
        connection.setInstanceFollowRedirects(false);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.0.0"));
        connection.setRequestProperty("Content-Encoding", "gzip");
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setRequestProperty("Accept-Encoding", "gzip");
        String apiKey = request.c;
        // The key header is sent only when a key is present.
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey);
        }
        // The gzip stream closes at the end of this block, before the response is read, so the
        // compressed body is complete when it is sent.
        try (OutputStream outputStream = connection.getOutputStream();
             OutputStream stream = new GZIPOutputStream(outputStream)) {
            ((kb.d_2) backend.a).a(request.b, new BufferedWriter(new OutputStreamWriter(stream)));
        } catch (ConnectException | UnknownHostException e) {
            d.e_2.e("CctTransportBackend", "Couldn't open connection, returning with 500", e);
            return new r7.b_2.b_3(500, null, 0L);
        } catch (EncodingException | IOException e) {
            d.e_2.e("CctTransportBackend", "Couldn't encode request, returning with 400", e);
            return new r7.b_2.b_3(400, null, 0L);
        }
        // IOExceptions from here onward are not mapped to a status; they propagate to the caller.
        int responseCode = connection.getResponseCode();
        d.e_2.j("CctTransportBackend", "Status Code: " + responseCode);
        d.e_2.j("CctTransportBackend", "Content-Type: " + connection.getHeaderField("Content-Type"));
        d.e_2.j("CctTransportBackend", "Content-Encoding: " + connection.getHeaderField("Content-Encoding"));
        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            String location = connection.getHeaderField("Location");
            // If the Location header is absent, new URL(null) throws MalformedURLException.
            return new r7.b_2.b_3(responseCode, new URL(location), 0L);
        }
        // For any other non-200 status the body is not read and next-request millis is 0.
        if (responseCode != 200) {
            return new r7.b_2.b_3(responseCode, null, 0L);
        }
        // The body is decompressed only when the response declares gzip encoding.
        try (InputStream inputStream = connection.getInputStream();
             InputStream contentStream = "gzip".equals(connection.getHeaderField("Content-Encoding"))
                     ? new GZIPInputStream(inputStream) : inputStream) {
            long nextRequestMillis = ((s7.m_2) s7.s_2.a(new BufferedReader(new InputStreamReader(contentStream)))).a;
            return new r7.b_2.b_3(responseCode, null, nextRequestMillis);
        }
        */
    }

    /**
     * Case 26 returns the store's s(). The default passes every item from o0() to c.b with 1 and
     * returns null; an empty list does nothing.
     * Nothing constructs the default's type 27, and WorkInitializer keeps its store and scheduler in
     * private fields, so the default now throws; its former body stays there as a comment.
     */
    @Override
    public Object execute() {
        switch (this.type) {
            case 26:
                return ((com.google.android.datatransport.runtime.scheduling.persistence.EventStore) this.target).cleanUp();

            default:
                throw new UnsupportedOperationException("datatransport WorkInitializer internal is not accessible");
                /*
                x7.i_2 initializer = (x7.i_2) this.target;
                Iterator it = initializer.b.o0().iterator();
                while (it.hasNext()) {
                    initializer.c.b((t7.i_2) it.next(), 1);
                }
                return null;
                */
        }
    }

    /**
     * Only moreOptionsMenu opens a sheet. Other items still return true, so the click is always
     * consumed.
     */
    @Override
    public boolean onMenuItemClick(MenuItem it) {
        String senderSlug2;
        switch (this.type) {
            case 3:
                WikiDetailsFragment this$0 = (WikiDetailsFragment) this.target;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                if (it.getItemId() != R.id.moreOptionsMenu) {
                    return true;
                }
                // Each value the sheet needs must already be loaded. A null at any step ends
                // quietly with the click consumed and no sheet shown.
                Resource<AppResponse> data = this$0.getWikiViewModel().getAppLiveData().getValue();
                if (data == null) {
                    return true;
                }
                AppResponse app = data.getData();
                if (app == null) {
                    return true;
                }
                Resource<WikiArticle> data2 = this$0.getWikiViewModel().getArticleLiveData().getValue();
                if (data2 == null) {
                    return true;
                }
                WikiArticle wikiArticle = data2.getData();
                if (wikiArticle == null) {
                    return true;
                }
                String senderType = app.getSenderType();
                if (senderType == null || (senderSlug2 = app.getSenderSlug()) == null) {
                    return true;
                }
                String slug = app.getSlug();
                if (slug == null) {
                    return true;
                }
                TimelineBottomSheet bottomSheet = new TimelineBottomSheet();
                // The wiki sheet uses the child fragment manager; the news branch below uses the
                // activity's support manager.
                FragmentManager childFragmentManager = this$0.getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
                bottomSheet.configureAndShow(childFragmentManager, new BlogOrWikiArticleMoreOption(senderType, senderSlug2, slug, wikiArticle.getId()), false, false, new WikiShareAction(this$0, app, wikiArticle));
                return true;
            default:
                // Nothing constructs type 11; NewsDetailsFragment has no public view model, its news is no
                // Resource and News has no senderSlug or slug, so it throws; the former body stays below.
                throw new UnsupportedOperationException("NewsDetailsFragment.getViewModel() and News.senderSlug/slug do not exist");
                /*
                NewsDetailsFragment this$02 = (NewsDetailsFragment) this.target;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                if (it.getItemId() != R.id.moreOptionsMenu) {
                    return true;
                }
                Resource<News> data3 = this$02.getViewModel().news.getValue();
                if (data3 == null) {
                    return true;
                }
                News news = data3.getData();
                if (news == null) {
                    return true;
                }
                String senderType2 = news.senderType;
                if (senderType2 != null) {
                    String senderSlug = news.senderSlug;
                    if (senderSlug != null) {
                        String newsSlug = news.slug;
                        if (newsSlug != null) {
                            TimelineBottomSheet newsBottomSheet = new TimelineBottomSheet();
                            FragmentManager supportFragmentManager = this$02.requireActivity().getSupportFragmentManager();
                            Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "requireActivity().supportFragmentManager");
                            newsBottomSheet.configureAndShow(supportFragmentManager, new BlogOrWikiArticleMoreOption(senderType2, senderSlug, newsSlug, news.id), false, false, new BlogPostOptionListener(this$02, news));
                        }
                    }
                }
                return true;
                */
        }
    }

    /**
     * Each constructor fixes type. The numbers must stay distinct and match the cases in the
     * methods, otherwise a method runs the wrong branch.
     */
    public ActionDispatcher(SQLiteDatabase database) {
        this.type = 29;
        this.target = database;
    }

    public ActionDispatcher(NotificationsFragment fragment) {
        this.type = 13;
        this.target = fragment;
    }

    public ActionDispatcher(OptionsBottomSheet bottomSheet) {
        this.type = 14;
        this.target = bottomSheet;
    }

    public ActionDispatcher(CommunitiesListActivity activity) {
        this.type = 5;
        this.target = activity;
    }

    public ActionDispatcher(CreateTimelineItemActivity activity) {
        this.type = 15;
        this.target = activity;
    }

    public ActionDispatcher(EvtaRiaActivity activity) {
        this.type = 16;
        this.target = activity;
    }

    public ActionDispatcher(EditTextWithCommitContent editText) {
        this.type = 20;
        this.target = editText;
    }

    public ActionDispatcher(InputBox inputBox) {
        this.type = 22;
        this.target = inputBox;
    }

    public ActionDispatcher(MaterialTextView textView) {
        this.type = 23;
        this.target = textView;
    }

    public ActionDispatcher(LogoutManager logoutManager) {
        this.type = 4;
        this.target = logoutManager;
    }

    public ActionDispatcher(ContentAppFragment fragment) {
        this.type = 6;
        this.target = fragment;
    }

    public ActionDispatcher(ChannelListFragment fragment) {
        this.type = 24;
        this.target = fragment;
    }

    public ActionDispatcher(ContactDetailsFragment fragment) {
        this.type = 18;
        this.target = fragment;
    }

    public ActionDispatcher(Function1 chooseFileFromKeyboardHandler) {
        this.type = 19;
        this.target = chooseFileFromKeyboardHandler;
    }

    public ActionDispatcher(HomeContactsListFragment fragment) {
        this.type = 17;
        this.target = fragment;
    }

    public ActionDispatcher(PagesListFragment fragment) {
        this.type = 7;
        this.target = fragment;
    }

    // Types 25 and 28 take the public types of datatransport's package-private CctTransportBackend and
    // SchemaManager (its TransportBackend interface, its SQLiteOpenHelper superclass).
    public ActionDispatcher(com.google.android.datatransport.runtime.backends.TransportBackend backend) {
        this.type = 25;
        this.target = backend;
    }

    public ActionDispatcher(CommunitiesListFragment fragment) {
        this.type = 8;
        this.target = fragment;
    }

    public ActionDispatcher(HomepageFragment fragment) {
        this.type = 1;
        this.target = fragment;
    }

    public ActionDispatcher(GlobalSearchFragment fragment) {
        this.type = 9;
        this.target = fragment;
    }

    public ActionDispatcher(CommunityDetailsViewModel fragment) {
        this.type = 2;
        this.target = fragment;
    }

    public ActionDispatcher(WikiDetailsFragment fragment) {
        this.type = 3;
        this.target = fragment;
    }

    public ActionDispatcher(com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer initializer) {
        this.type = 27;
        this.target = initializer;
    }

    public ActionDispatcher(com.google.android.datatransport.runtime.scheduling.persistence.EventStore store) {
        this.type = 26;
        this.target = store;
    }

    public ActionDispatcher(android.database.sqlite.SQLiteOpenHelper schema) {
        this.type = 28;
        this.target = schema;
    }

    public ActionDispatcher(CommentsFragment fragment) {
        this.type = 21;
        this.target = fragment;
    }

    public ActionDispatcher(NewsFragment fragment) {
        this.type = 10;
        this.target = fragment;
    }

    public ActionDispatcher(HomeFeedsFragment fragment) {
        this.type = 12;
        this.target = fragment;
    }

    public ActionDispatcher(NewsDetailsFragment fragment) {
        this.type = 11;
        this.target = fragment;
    }

    public ActionDispatcher(StringResultListener actionListener) {
        this.type = 30;
        this.target = actionListener;
    }

    public ActionDispatcher(app.ui3.MessageTextView messageTextView) {
        this.type = 31;
        this.target = messageTextView;
    }

    /**
     * Pull-to-refresh: the homepage reloads its landing page from the server, the wiki list
     * reloads its pages and the communities list asks for its communities again.
     */
    @Override
    public void onRefresh() {
        switch (this.type) {
            case 1:
                ((HomepageFragment) this.target).getViewModel().loadLandingPage(true);
                return;
            case 2:
                androidx.paging.PagedList<?> articles = ((CommunityDetailsViewModel) this.target).getViewModel().getWikiArticles().getValue();
                if (articles != null) {
                    articles.getDataSource().invalidate();
                }
                return;
            default:
                ((CommunitiesListFragment) this.target).getViewModel().refreshCommunities();
        }
    }

    /**
     * Labels the tab at position: the feed tabs with their app's name, the communities and pages
     * tabs in the order of their pager adapters.
     */
    @Override
    public void onConfigureTab(com.google.android.material.tabs.TabLayout.Tab tab, int position) {
        switch (this.type) {
            case 12:
                tab.setText(((HomeFeedsFragment) this.target).getFeedsTabAdapter().getApp(position).getDisplayName());
                return;
            case 5:
                CommunitiesListActivity communities = (CommunitiesListActivity) this.target;
                int[] communityTabs = {R.string.communities_tab_joined, R.string.communities_tab_all, R.string.communities_tab_invitations};
                tab.setText(communities.getTranslationsRepository().getFormattedString(communityTabs[position]));
                return;
            default:
                EvtaRiaActivity pages = (EvtaRiaActivity) this.target;
                tab.setText(pages.getString(position == 0 ? R.string.pages_tab_subscribed : R.string.pages_tab_all));
        }
    }

    /**
     * Search type chips: the chip id is the type index, so the checked chip selects that type.
     * With no chip checked the type stays as it is.
     */
    @Override
    public void onCheckedChanged(ChipGroup group, int checkedId) {
        GlobalSearchFragment fragment = (GlobalSearchFragment) this.target;
        for (app.search.model.GlobalSearchType searchType : app.search.model.GlobalSearchType.values()) {
            if (searchType.getIndex() == checkedId) {
                fragment.getViewModel().setSearchType(searchType);
            }
        }
    }

    /**
     * A tapped link goes to the listener of the text (without one it is still consumed) or to the
     * message bubble's link handler.
     */
    @Override
    public boolean onClick(android.widget.TextView textView, String url) {
        switch (this.type) {
            case 30:
                StringResultListener actionListener = (StringResultListener) this.target;
                if (actionListener != null) {
                    actionListener.onResult(url);
                }
                return true;
            default:
                ((app.ui3.MessageTextView) this.target).getOnLinkClicked().invoke(url);
                return true;
        }
    }

    /**
     * A long press on a link counts as a long press on the text view, so the message's own
     * long-click handling runs.
     */
    @Override
    public boolean onLongClick(android.widget.TextView textView, String url) {
        return ((MaterialTextView) this.target).performLongClick();
    }
}
