package app.channel.ui;

import android.os.Build;

import app.model.SendChannelRead;
import app.feature.password.ChannelDetailsViewModel;
import app.repository.ChannelsRepository;
import app.repository.PageFilter;
import app.repository.RepositoryConsumer;
import app.repository.RepositoryFunction;
import app.database.dao.MessageDaoWrapper;
import app.model.Contact;
import app.i18n.ContactLabelTranslations;
import app.web.AcceptTermsViewModel;
import app.rx.FirstOrDefaultFunction;
import app.compose.TextWithTimestampCombiner;
import channellist.ChannelListViewModel;
import contactselect.SelectedContact;
import contactselect.SelectedContactsDataSource;
import com.quaranix.messenger.android.feature.onboard.weblogin.WebLoginViewModel;
import com.quaranix.messenger.android.io.api.CoyoApiInterface;
import com.quaranix.messenger.android.io.model.receive.TranslationResponse;
import com.quaranix.messenger.android.io.model.send.RegisterDeviceRequest;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Each constructor fixes both kind and the target type, and d casts target according to kind, so a
 * new constructor must pair a kind with the type its case expects.
 */
public final class ChannelActionFunction implements io.reactivex.functions.Function<Object, Object> {

    public final int kind;
    public final Object target;

    public ChannelActionFunction(ChannelListViewModel channelListViewModel) {
        this.kind = 5;
        this.target = channelListViewModel;
    }

    @Override
    public final Object apply(final Object guardedParameter) {
        try {
            int i = kind;
            // Stays null unless a translation response carries a body list, which selects the
            // fallback below.
            Map map = null;
            switch (i) {
                // Handles kind 9 and any other unmatched kind: it wraps each Contact in a
                // SelectedContact and keeps list order. The result list is presized from the input
                // size.
                default: {
                    List list = (List)guardedParameter;
                    ArrayList selectedContacts = new ArrayList<>(ve.p_2.collectionSizeOrDefault(list, 10));
                    for (Object item : list) {
                        selectedContacts.add(new SelectedContact((Contact)item));
                    }
                    return selectedContacts;
                }
                case 8: {
                    ContactLabelTranslations contactLabelTranslations = (ContactLabelTranslations)this.target;
                    retrofit2.p_2 response = (retrofit2.p_2)guardedParameter;
                    // A null body skips the merge, and only the locally built labels are returned.
                    List list = (List)response.b;
                    if (list != null) {
                        // Local labels go in first so server translations with the same key
                        // overwrite them. LinkedHashMap keeps the insertion order of the keys.
                        map = new LinkedHashMap();
                        map.putAll(contactLabelTranslations.buildLabelMap());
                        for (Object obj : list) {
                            map.put(((TranslationResponse)obj).getKey(), ((TranslationResponse)obj).getTranslation());
                        }
                    }
                    if (map == null) {
                        map = contactLabelTranslations.buildLabelMap();
                    }
                    return new ee.x_2<>(map);
                }
                case 7: {
                    AcceptTermsViewModel acceptTermsViewModel = (AcceptTermsViewModel)this.target;
                    // When the input is true, the stored "has_to_agree_terms" flag is read with
                    // false as its default. Otherwise false is emitted directly.
                    if (((Boolean)guardedParameter).booleanValue()) {
                        return ((j7.e_2)acceptTermsViewModel.sharedPrefsStorage.prefs.a("has_to_agree_terms", Boolean.FALSE)).e;
                    }
                    return pd.i_2.p(Boolean.FALSE);
                }
                case 6: {
                    WebLoginViewModel webLoginViewModel = (WebLoginViewModel)target;
                    String accountId = webLoginViewModel.sharedPrefsStorage.getUserId();
                    String pushToken = webLoginViewModel.sharedPrefsStorage.getPushToken();
                    // Device registration needs both a user id and a push token, so no request is
                    // made when either one is blank.
                    if (zh.n_2.isBlank(pushToken) || zh.n_2.isBlank(accountId)) {
                        pd.o_2.l(null);
                        throw null;
                    }
                    CoyoApiInterface apiInterface = webLoginViewModel.apiInterface;
                    // The device name is the brand and model joined by a single space.
                    String deviceName = Build.BRAND + " " + Build.MODEL;
                    return apiInterface.registerDevice(accountId, new RegisterDeviceRequest(deviceName, pushToken, null, 4, null));
                }
                case 5: {
                    ChannelsRepository channelsRepository = ((ChannelListViewModel)target).channelsRepository;
                    if ((long) 0 + 2147483646 > 2147483647L) {
                        throw new IllegalArgumentException("Integer overflow");
                    }
                    // Page indices run from 0 up to Integer.MAX_VALUE. Pages are loaded on demand
                    // with a prefetch of 2, so the end of the range is never reached in practice.
                    ee.b0_2 range = new ee.b0_2(0, Integer.MAX_VALUE);
                    RepositoryFunction pageLoader = new RepositoryFunction(channelsRepository, 1);
                    xd.b_2.a(2, "prefetch");
                    pd.i_2 pages;
                    if ((Object) range instanceof yd.g_2) {
                        Object scalar = ((yd.g_2) (Object) range).call();
                        if (scalar == null) {
                            pages = pd.i_2.m();
                        } else {
                            pages = new ee.e0_2.b_2<>(scalar, pageLoader);
                        }
                    } else {
                        pages = new ee.c_2<>(range, pageLoader, 2, 1);
                    }
                    // Pages are filtered by PageFilter before ChannelPageMapper flattens them, so
                    // rejected pages never reach the repository consumer.
                    ee.k0_2 filtered = new ee.k0_2<>(pages, PageFilter.INSTANCE);
                    pd.i_2 flattened = new ee.q_2<>(filtered, ChannelPageMapper.INSTANCE, false);
                    vd.d_2<Object> emptyConsumer = xd.a_2.d;
                    vd.a_2 emptyAction = xd.a_2.c;
                    // Each flattened item is handed to the repository consumer before the final
                    // mapping, with no-op handlers for error and completion.
                    pd.i_2 observed = flattened.l(new RepositoryConsumer(channelsRepository, 2), emptyConsumer, emptyAction, emptyAction);
                    return new ee.y_2<>(observed, new RepositoryFunction(channelsRepository, 2));
                }
                case 4: {
                    final ChannelDetailsViewModel channelDetailsViewModel = (ChannelDetailsViewModel)this.target;
                    String accountId = channelDetailsViewModel.sharedPrefsStorage.getUserId();
                    return channelDetailsViewModel.channelsRepository.loadChannelDetails(channelDetailsViewModel.channelId, accountId);
                }
                case 3: {
                    ChannelMessageFeed channelMessageFeed = (ChannelMessageFeed)target;
                    String string = (String)guardedParameter;
                    // A null channel text is rejected here rather than failing later inside the
                    // stream.
                    Objects.requireNonNull(string, "item is null");
                    ee.x_2 observable = new ee.x_2<>(string);
                    MessageDaoWrapper messageDaoWrapper = channelMessageFeed.messageDaoWrapper;
                    pd.i_2 loaded = messageDaoWrapper.messageDao.loadMessageTimes(channelMessageFeed.channelId);
                    // The default timestamp is taken once when this function runs, not when the
                    // query emits.
                    Long now = System.currentTimeMillis();
                    // first element of the loaded list, or the current time when it is empty
                    pd.i_2 loadUnreadCount = new ee.y_2<>(loaded, new FirstOrDefaultFunction<>(now));
                    loadUnreadCount = loadUnreadCount.y(1L);
                    TextWithTimestampCombiner combiner = TextWithTimestampCombiner.INSTANCE;
                    Objects.requireNonNull(loadUnreadCount, "other is null");
                    xd.a_2.a_3 combinerFunction = new xd.a_2.a_3<>(combiner);
                    int bufferSize = pd.d_2.e;
                    pd.l_2[] sources = {observable, loadUnreadCount};
                    xd.b_2.a(bufferSize, "bufferSize");
                    // Pairs the given text with the loaded timestamp through
                    // TextWithTimestampCombiner.
                    return new ee.o0_2<>(sources, null, combinerFunction, bufferSize, false);
                }
                case 2: {
                    final MessagesController messagesController = (MessagesController)target;
                    String messageId = (String)guardedParameter;
                    MessageDaoWrapper messageDaoWrapper = messagesController.messageDaoWrapper;
                    String channelId = messagesController.channelId;
                    return messageDaoWrapper.messageDao.findMessage(channelId, messageId).r();
                }
                case 1: {
                    SendChannelRead sendChannelRead = (SendChannelRead)target;
                    retrofit2.p_2 response = (retrofit2.p_2)guardedParameter;
                    fe.f_2 single;
                    // A successful response emits the read marker given at construction. A failed
                    // one becomes an error carrying the response's error text.
                    if (response.b()) {
                        Objects.requireNonNull(sendChannelRead, "item is null");
                        single = new fe.f_2<>(sendChannelRead);
                    } else {
                        RuntimeException failure = new RuntimeException(response.c.v());
                        single = new fe.f_2<>(new xd.a_2.h_2<>(failure), 0);
                    }
                    // on error, resume with the fallback read marker
                    return new fe.l_2<>(single, new xd.a_2.h_2<>(pd.o_2.l(SendChannelRead.FALLBACK)));
                }
                case 0: {
                    ChannelReadReceiptSender channelReadReceiptSender = (ChannelReadReceiptSender)target;
                    SendChannelRead sendChannelRead2 = (SendChannelRead)guardedParameter;
                    pd.o_2 called = channelReadReceiptSender.api.markChannelRead(sendChannelRead2.contactId, sendChannelRead2.channelId);
                    // The HTTP response is mapped by a kind-1 instance that holds the same read
                    // marker, and any error is then replaced by FALLBACK.
                    fe.g_2 already = new fe.g_2<>(called, new ChannelActionFunction(sendChannelRead2));
                    pd.o_2 fallback = pd.o_2.l(SendChannelRead.FALLBACK);
                    return new fe.l_2<>(already, new xd.a_2.h_2<>(fallback));
                }
            }
        }
        catch (Throwable error) {
            throw rethrow(error);
        }
    }

    public ChannelActionFunction(ChannelDetailsViewModel channelDetailsViewModel) {
        this.kind = 4;
        this.target = channelDetailsViewModel;
    }

    public ChannelActionFunction(MessagesController messagesController) {
        this.kind = 2;
        this.target = messagesController;
    }

    public ChannelActionFunction(ChannelMessageFeed channelMessageFeed) {
        this.kind = 3;
        this.target = channelMessageFeed;
    }

    public ChannelActionFunction(ChannelReadReceiptSender channelReadReceiptSender) {
        this.kind = 0;
        this.target = channelReadReceiptSender;
    }

    public ChannelActionFunction(SendChannelRead sendChannelRead) {
        this.kind = 1;
        this.target = sendChannelRead;
    }

    public ChannelActionFunction(ContactLabelTranslations contactLabelTranslations) {
        this.kind = 8;
        this.target = contactLabelTranslations;
    }

    public ChannelActionFunction(AcceptTermsViewModel acceptTermsViewModel) {
        this.kind = 7;
        this.target = acceptTermsViewModel;
    }

    public ChannelActionFunction(WebLoginViewModel webLoginViewModel) {
        this.kind = 6;
        this.target = webLoginViewModel;
    }

    public ChannelActionFunction(SelectedContactsDataSource selectedContactsDataSource) {
        this.kind = 9;
        this.target = selectedContactsDataSource;
    }

    // rethrows checked exceptions unchanged without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked, so any Throwable passes through as it is. The method never
        // returns normally; its return type only lets callers write "throw rethrow(...)".
        throw (T) thrown;
    }
}
