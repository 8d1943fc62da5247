/*
 * Maps upstream values of NewsDetailsViewModel to LiveData sources, with kind choosing the step.
 * Kind 0 takes a News, attaches page and community sources for its sender to senderMediator, and
 * returns the news details source. Kind 1 takes a Resource and returns the stored news row for its
 * id. The default kind takes a Resource, puts the author as a Sender into senderLiveData and
 * returns the app source for its appId and senderId. A null News or Resource, or in kind 1 a
 * Resource with no data, gives null.
 */
package app.feed;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import app.model.News;
import app.model.Sender;
import app.repository.AppRepository;
import app.repository.PageRepository;
import app.repository2.CommunityRepository;
import app.repository2.GetCommunityCoroutine;
import app.repository2.Resource;
import app.wiki.LiveDataForwarder;
import com.quaranix.messenger.android.io.model.receive.SenderItemResponse;
import if_.Intrinsics;
import kotlinx.coroutines.flow.FlowKt;
import n.Function;

import java.util.Objects;

public final class CommunityLiveDataMapper implements Function {
    public final int kind;
    public final NewsDetailsViewModel viewModel;

    public CommunityLiveDataMapper(NewsDetailsViewModel newsDetailsViewModel, int i) {
        this.kind = i;
        this.viewModel = newsDetailsViewModel;
    }

    @Override // n.Function
    public final Object apply(Object obj) {
        int i = this.kind;
        LiveData data = null;
        // Only kind 0 overwrites this, so in the default branch it stays empty and is what a
        // missing senderId becomes.
        String id = "";
        switch (i) {
            case 0: {
                NewsDetailsViewModel viewModel = this.viewModel;
                News news = (News) obj;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                if (news != null) {
                    MediatorLiveData<Sender> senderMediator = viewModel.senderMediator;
                    PageRepository pageRepository = viewModel.pageRepository;
                    String senderId = news.senderId;
                    // A missing senderId becomes "", so the page and the community are both
                    // requested with an empty id rather than null.
                    if (senderId == null) {
                        senderId = "";
                    }
                    LiveData pageLiveData = FlowLiveDataConversions.a(pageRepository.getPage(senderId), null, 0L, 3);
                    // Nothing here removes earlier sources, so every News passing through kind 0
                    // adds two more sources to senderMediator.
                    senderMediator.addSource(pageLiveData, new LiveDataForwarder(senderMediator, 2));
                    CommunityRepository communityRepository = viewModel.communityRepository;
                    String communityId = news.senderId;
                    if (communityId != null) {
                        id = communityId;
                    }
                    Objects.requireNonNull(communityRepository);
                    Intrinsics.checkNotNullParameter(id, "communityId");
                    LiveData communityLiveData = FlowLiveDataConversions.a(FlowKt.flow(new GetCommunityCoroutine(null, communityRepository, id, id)), null, 0L, 3);
                    senderMediator.addSource(communityLiveData, new LiveDataForwarder(senderMediator, 3));
                    // The details are requested with the raw senderId and appId, which may be
                    // null, unlike the page and community calls above.
                    data = FlowLiveDataConversions.a(viewModel.newsRepository.getNewsDetails(news.id, news.senderId, news.appId), null, 0L, 3);
                }
                return data;
            }
            case 1: {
                NewsDetailsViewModel viewModel = this.viewModel;
                Resource resource = (Resource) obj;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                News news = (News) resource.getData();
                if (news != null) {
                    // The row is looked up by the id of the News inside the Resource; a Resource
                    // without data yields null instead.
                    return viewModel.newsDao.getById(news.id);
                }
                return data;
            }
            default: {
                NewsDetailsViewModel viewModel = this.viewModel;
                Resource resource = (Resource) obj;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                if (resource != null) {
                    MutableLiveData<Sender> mutableLiveData = viewModel.senderLiveData;
                    News authorNews = (News) resource.getData();
                    Sender sender;
                    SenderItemResponse author;
                    // Sender is null when the Resource has no data or the News has no author, and
                    // that null is still passed to j.
                    if (authorNews != null && (author = authorNews.author) != null) {
                        sender = author.toSender();
                    } else {
                        sender = null;
                    }
                    mutableLiveData.j(sender);
                    AppRepository appRepository = viewModel.appsRepository;
                    News appNews = (News) resource.getData();
                    String appId;
                    if (appNews == null) {
                        appId = null;
                    } else {
                        appId = appNews.appId;
                    }
                    // A missing appId becomes "", and a missing senderId falls back to id, which
                    // is "" here; for example, data with appId null and senderId "s1" requests
                    // getAppById("", "s1").
                    if (appId == null) {
                        appId = "";
                    }
                    News senderNews = (News) resource.getData();
                    String senderId;
                    if (senderNews == null) {
                        senderId = null;
                    } else {
                        senderId = senderNews.senderId;
                    }
                    data = FlowLiveDataConversions.a(appRepository.getAppById(appId, senderId != null ? senderId : id), null, 0L, 3);
                }
                return data;
            }
        }
    }
}
