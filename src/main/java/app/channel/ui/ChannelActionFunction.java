package app.channel.ui;

import android.os.Build;

import app.model.SendChannelRead;
import app.feature.password.ChannelDetailsViewModel;
import app.repository.ChannelsRepository;
/*
import app.repository.PageFilter;
import app.repository.RepositoryConsumer;
import app.repository.RepositoryFunction;
*/
import app.database.dao.MessageDaoWrapper;
import app.model.Contact;
import app.i18n.ContactLabelTranslations;
import app.web.AcceptTermsViewModel;
import app.core.FirstOrDefault;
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
                    ArrayList selectedContacts = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(list, 10));
                    for (Object item : list) {
                        selectedContacts.add(new SelectedContact((Contact)item));
                    }
                    return selectedContacts;
                }
                case 8: {
                    ContactLabelTranslations contactLabelTranslations = (ContactLabelTranslations)this.target;
                    retrofit2.Response response = (retrofit2.Response)guardedParameter;
                    // A null body skips the merge, and only the locally built labels are returned.
                    List list = (List)response.body();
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
                    return io.reactivex.Observable.just(map);
                }
                case 7: {
                    throw new UnsupportedOperationException("Nothing constructs kind 7; AcceptTermsViewModel.sharedPrefsStorage is private and the j7.e_2 prefs store does not exist");
                    /*
                    AcceptTermsViewModel acceptTermsViewModel = (AcceptTermsViewModel)this.target;
                    // When the input is true, the stored "has_to_agree_terms" flag is read with
                    // false as its default. Otherwise false is emitted directly.
                    if (((Boolean)guardedParameter).booleanValue()) {
                        return ((j7.e_2)acceptTermsViewModel.sharedPrefsStorage.prefs.a("has_to_agree_terms", Boolean.FALSE)).e;
                    }
                    return io.reactivex.Observable.just(Boolean.FALSE);
                    */
                }
                case 6: {
                    throw new UnsupportedOperationException("Nothing constructs kind 6; WebLoginViewModel's sharedPrefsStorage and apiInterface are private, SessionPreferences has no getPushToken and RegisterDeviceRequest takes 3 Strings");
                    /*
                    WebLoginViewModel webLoginViewModel = (WebLoginViewModel)target;
                    String accountId = webLoginViewModel.sharedPrefsStorage.getUserId();
                    String pushToken = webLoginViewModel.sharedPrefsStorage.getPushToken();
                    // Device registration needs both a user id and a push token, so no request is
                    // made when either one is blank.
                    if (kotlin.text.StringsKt.isBlank(pushToken) || kotlin.text.StringsKt.isBlank(accountId)) {
                        io.reactivex.Single.just(null);
                        throw null;
                    }
                    CoyoApiInterface apiInterface = webLoginViewModel.apiInterface;
                    // The device name is the brand and model joined by a single space.
                    String deviceName = Build.BRAND + " " + Build.MODEL;
                    return apiInterface.registerDevice(accountId, new RegisterDeviceRequest(deviceName, pushToken, null, 4, null));
                    */
                }
                case 5: {
                    throw new UnsupportedOperationException("Nothing constructs kind 5; PageFilter, RepositoryFunction, RepositoryConsumer and ChannelPageMapper exist nowhere");
                    /*
                    ChannelsRepository channelsRepository = ((ChannelListViewModel)target).getChannelsRepository();
                    if ((long) 0 + 2147483646 > 2147483647L) {
                        throw new IllegalArgumentException("Integer overflow");
                    }
                    // Page indices run from 0 up to Integer.MAX_VALUE. Pages are loaded on demand
                    // with a prefetch of 2, so the end of the range is never reached in practice.
                    io.reactivex.Observable<Integer> range = io.reactivex.Observable.range(0, Integer.MAX_VALUE);
                    RepositoryFunction pageLoader = new RepositoryFunction(channelsRepository, 1);
                    io.reactivex.internal.functions.ObjectHelper.verifyPositive(2, "prefetch");
                    io.reactivex.Observable pages;
                    if ((Object) range instanceof io.reactivex.internal.fuseable.ScalarCallable) {
                        Object scalar = ((io.reactivex.internal.fuseable.ScalarCallable) (Object) range).call();
                        if (scalar == null) {
                            pages = io.reactivex.Observable.empty();
                        } else {
                            pages = io.reactivex.internal.operators.observable.ObservableScalarXMap.scalarXMap(scalar, pageLoader);
                        }
                    } else {
                        pages = range.concatMap(pageLoader, 2);
                    }
                    // Pages are filtered by PageFilter before ChannelPageMapper flattens them, so
                    // rejected pages never reach the repository consumer.
                    io.reactivex.Observable filtered = pages.takeWhile(PageFilter.INSTANCE);
                    io.reactivex.Observable flattened = filtered.flatMapSingle(ChannelPageMapper.INSTANCE);
                    io.reactivex.functions.Consumer<Object> emptyConsumer = io.reactivex.internal.functions.Functions.emptyConsumer();
                    io.reactivex.functions.Action emptyAction = io.reactivex.internal.functions.Functions.EMPTY_ACTION;
                    // Each flattened item is handed to the repository consumer before the final
                    // mapping, with no-op handlers for error and completion.
                    io.reactivex.Observable observed = flattened.doOnNext(new RepositoryConsumer(channelsRepository, 2));
                    return observed.map(new RepositoryFunction(channelsRepository, 2));
                    */
                }
                case 4: {
                    throw new UnsupportedOperationException("Nothing constructs kind 4; ChannelsRepository has no loadChannelDetails");
                    /*
                    final ChannelDetailsViewModel channelDetailsViewModel = (ChannelDetailsViewModel)this.target;
                    String accountId = channelDetailsViewModel.sharedPrefsStorage.getUserId();
                    return channelDetailsViewModel.channelsRepository.loadChannelDetails(channelDetailsViewModel.channelId, accountId);
                    */
                }
                case 3: {
                    ChannelMessageFeed channelMessageFeed = (ChannelMessageFeed)target;
                    String string = (String)guardedParameter;
                    // A null channel text is rejected here rather than failing later inside the
                    // stream.
                    Objects.requireNonNull(string, "item is null");
                    io.reactivex.Observable observable = io.reactivex.Observable.just(string);
                    MessageDaoWrapper messageDaoWrapper = channelMessageFeed.getMessageDaoWrapper();
                    io.reactivex.Observable loaded = messageDaoWrapper.getMessageDao().observeLastCreated(channelMessageFeed.getChannelId());
                    // The default timestamp is taken once when this function runs, not when the
                    // query emits.
                    Long now = System.currentTimeMillis();
                    // first element of the loaded list, or the current time when it is empty
                    io.reactivex.Observable loadUnreadCount = loaded.map(new FirstOrDefault<>(now));
                    loadUnreadCount = loadUnreadCount.take(1L);
                    TextWithTimestampCombiner combiner = TextWithTimestampCombiner.INSTANCE;
                    Objects.requireNonNull(loadUnreadCount, "other is null");
                    io.reactivex.functions.Function combinerFunction = io.reactivex.internal.functions.Functions.toFunction(combiner);
                    int bufferSize = io.reactivex.Flowable.bufferSize();
                    io.reactivex.ObservableSource[] sources = {observable, loadUnreadCount};
                    io.reactivex.internal.functions.ObjectHelper.verifyPositive(bufferSize, "bufferSize");
                    // Pairs the given text with the loaded timestamp through
                    // TextWithTimestampCombiner.
                    return io.reactivex.Observable.zipArray(combinerFunction, false, bufferSize, sources);
                }
                case 2: {
                    throw new UnsupportedOperationException("Nothing constructs kind 2 (its only user, ChannelObserver2, is out of the build); SessionDao has no findMessage");
                    /*
                    final MessagesController messagesController = (MessagesController)target;
                    String messageId = (String)guardedParameter;
                    MessageDaoWrapper messageDaoWrapper = messagesController.messageDaoWrapper;
                    String channelId = messagesController.channelId;
                    return messageDaoWrapper.messageDao.findMessage(channelId, messageId).r();
                    */
                }
                case 1: {
                    throw new UnsupportedOperationException("Nothing constructs kind 1 outside kind 0; SendChannelRead has no FALLBACK");
                    /*
                    SendChannelRead sendChannelRead = (SendChannelRead)target;
                    retrofit2.Response response = (retrofit2.Response)guardedParameter;
                    io.reactivex.Single single;
                    // A successful response emits the read marker given at construction. A failed
                    // one becomes an error carrying the response's error text.
                    if (response.isSuccessful()) {
                        Objects.requireNonNull(sendChannelRead, "item is null");
                        single = io.reactivex.Single.just(sendChannelRead);
                    } else {
                        RuntimeException failure = new RuntimeException(response.errorBody().string());
                        single = io.reactivex.Single.error(failure);
                    }
                    // on error, resume with the fallback read marker
                    return single.onErrorResumeNext(io.reactivex.Single.just(SendChannelRead.FALLBACK));
                    */
                }
                case 0: {
                    throw new UnsupportedOperationException("Nothing constructs kind 0; ChannelReadReceiptSender.api is private and SendChannelRead has no FALLBACK");
                    /*
                    ChannelReadReceiptSender channelReadReceiptSender = (ChannelReadReceiptSender)target;
                    SendChannelRead sendChannelRead2 = (SendChannelRead)guardedParameter;
                    io.reactivex.Single called = channelReadReceiptSender.api.markChannelRead(sendChannelRead2.contactId, sendChannelRead2.channelId);
                    // The HTTP response is mapped by a kind-1 instance that holds the same read
                    // marker, and any error is then replaced by FALLBACK.
                    io.reactivex.Single already = called.flatMap(new ChannelActionFunction(sendChannelRead2));
                    io.reactivex.Single fallback = io.reactivex.Single.just(SendChannelRead.FALLBACK);
                    return already.onErrorResumeNext(fallback);
                    */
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
