package app.json;

// Obfuscated library internals, only named by the unused kind 0.
/*
import ee.m_2;
import ee.x_2;
*/

import contactselect.SelectedContactsDataSource;

import app.channel.ChannelWithContact;
import app.channel.ChannelWithContactsModel;

// model.Channel exists nowhere (kind 6 is not used).
/*
import model.Channel;
*/
import app.model.Contact;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import retrofit2.Response;

// selection.SelectionEvent exists nowhere (kind 7 is not used).
/*
import selection.SelectionEvent;
*/

import app.repository.ResponseUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * One class serves eight mapping functions, chosen by kind; each public constant fixes a kind, so
 * a new kind needs a new case and constant.
 */
public final class ResponseMapper implements io.reactivex.functions.Function<Object, Object> {
    public static final ResponseMapper responseAsResult = new ResponseMapper(0);
    public static final ResponseMapper responseBody = new ResponseMapper(1);
    public static final ResponseMapper checkedResponseBody = new ResponseMapper(2);
    public static final ResponseMapper checkedResponseContent = new ResponseMapper(3);
    public static final ResponseMapper responseContent = new ResponseMapper(4);
    public static final ResponseMapper hasNotificationAccess = new ResponseMapper(5);
    public static final ResponseMapper channelWithContacts = new ResponseMapper(6);
    public static final ResponseMapper INSTANCE = new ResponseMapper(7);
    public final int kind;

    @Override
    public final Object apply(Object o) throws IOException {
        switch (kind) {
            case 0: {
                throw new UnsupportedOperationException("Nothing uses kind 0: its result types are obfuscated library internals (ee.*, xd.a_2)");
                /*
                Response response = (Response) o;
                Intrinsics.checkNotNullParameter(response, "it");
                // Only a non-success response yields the error branch; a success carries no body,
                // just Unit.
                if (!response.b()) {
                    // a failed response becomes an error carrying the error body text
                    RuntimeException thr = new RuntimeException(response.c == null ? null : response.c.v());
                    return new m_2<>(new xd.a_2.h_2<>(thr));
                }
                return new x_2<>(Unit.INSTANCE);
                */
            }
            case 1:
                return ResponseUtils.responseBody((Response) o);
            case 2: {
                Response response = (Response) o;
                Intrinsics.checkNotNullParameter(response, "it");
                return ResponseUtils.responseBody(response);
            }
            case 3: {
                Response response = (Response) o;
                Intrinsics.checkNotNullParameter(response, "it");
                return ResponseUtils.responseBody(response);
            }
            case 4:
                return ResponseUtils.responseBody((Response) o);
            case 5: {
                // Maps granted permission names to a flag; an empty set gives false.
                Set<? extends String> set = (Set) o;
                Intrinsics.checkNotNullParameter(set, "it");
                return Boolean.valueOf(set.contains("ACCESS_NOTIFICATIONS"));
            }
            case 6: {
                throw new UnsupportedOperationException("Nothing uses kind 6: model.Channel exists nowhere");
                /*
                List<ChannelWithContact> channelWithContactList = (List) o;
                Intrinsics.checkNotNullParameter(channelWithContactList, "channelWithContactList");
                // An empty list has no first row to take the channel from, so the shared EMPTY
                // model is returned instead of indexing.
                if (channelWithContactList.isEmpty()) {
                    ChannelWithContactsModel.ChannelWithContactsModelCompanion channelWithContactsModelCompanion = ChannelWithContactsModel.COMPANION;
                    return ChannelWithContactsModel.EMPTY;
                }
                // Channel and pin are read from the first row only; all rows are assumed to share
                // one channel, and later rows contribute just their contact.
                Channel channel = channelWithContactList.get(0).channel;
                // Presized to the input size, so three rows allocate room for three contacts.
                ArrayList<Contact> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(channelWithContactList, 10));
                Iterator<ChannelWithContact> it = channelWithContactList.iterator();
                while (it.hasNext()) {
                    arrayList.add(it.next().contact);
                }
                return new ChannelWithContactsModel(channel, arrayList, channelWithContactList.get(0).channelPin);
                */
            }
            // Kind 7 and any unlisted kind land here and ignore the event beyond the null check.
            default: {
                throw new UnsupportedOperationException("Nothing uses kind 7: selection.SelectionEvent exists nowhere");
                /*
                SelectionEvent selectionEvent = (SelectionEvent) o;
                int initialOffset = SelectedContactsDataSource.INITIAL_OFFSET;
                Intrinsics.checkNotNullParameter(selectionEvent, "it");
                return Unit.INSTANCE;
                */
            }
        }
    }

    public ResponseMapper(int kind) {
        this.kind = kind;
    }
}
