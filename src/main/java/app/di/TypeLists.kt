/*
 * Groups the app's Koin modules into two read-only lists. primaryTypes holds modules named for
 * core, threading, data, database, repositories, HTTP client, services, API and network, and
 * secondaryTypes holds the per-feature modules. Both lists are built once, when TypeLists is first
 * accessed, and hold references to Module values defined elsewhere, so each definition still lives
 * in its own module. Several imported module names collide across packages (module, appModule,
 * searchModule), and the import aliases give each one a distinct name for use in these lists.
 */
package app.di

import app.about.AboutModule
import app.channel.attachments.attachmentsModule
import app.channel.details.channelDetailsModule
import app.channel.details.manageContactsModule
import app.channel.details.manageGroupModule
import app.channel.details2.module as channelModuleKt
import app.channel.ui.chatModule
import app.communities.CommunitiesModule2
import app.communities.communityDetailsModule
import app.communities.communityModule
import app.communities.module as communitiesModule
import app.contactdetails.ContactDetailsModules
import app.createchannel.groupChannelActivityModule
import app.createchannel.groupChannelFragmentModule
import app.createchannel2.CreateChannelModule
import app.documents.documentsAppModule
import app.draritor.EvtaRiaDetailModule
import app.draritor.SubscriptionModule
import app.evtaria.EvtaRiaModule
import app.evtaria.evtaRiaModule
import app.feature.channel.onBoardingModule
import app.feature.fileDetails.fileDetailsModule
import app.feature.likes.likesModule
import app.feature.photo.photoModule
import app.feature.settings.PasswordDiModule
import app.feature.settings.SecurityModule
import app.feature.widgets.HomepageModule
import app.feed.FeedsModule
import app.feed.newsModule
import app.home.HomeModule
import app.home.contacts.ContactListModules
import app.menu.MenuModule
import app.observer.allAppsModule
import app.observer.appModule as otherAppsModule
import app.onboard.sso.ssoModule
import app.report.reportModule
import app.router.RouterModule
import app.search.searchModule
import app.settings.settingsModule
import app.sharereceiver.module as shareReceiverModule
import app.timeline.TimelineModule
import app.timeline2.timelineDetailsModule
import app.ui.observers.contentAppModule
import app.web.termsModule
import app.wiki.WikiModules
import app.wiki.wikiModule
import channellist.channelModule
import contactselect.selectionModule
import di.appModule as fragmentFactoryModule
import feature.createchannel.module as groupNameModule
import feature.timeline.post.createTimelineItemModule
import app.feed.newsDetailsModule
import app.feed.homeFeedsModule
import globalsearch.searchModule as globalSearchModule
import notifications.NotificationsModule
import org.koin.core.module.Module

/**
 * Singleton holding the two module lists, so every reader gets the same list objects. Unimported
 * names such as AppModules, ThreadingModules or networkModule resolve within the app.di package,
 * which is why app.ui2.AppModules.appModule is written with its full path. searchModule from
 * app.search and the aliased globalSearchModule from globalsearch are two different modules, and
 * both appear in secondaryTypes.
 */
object TypeLists {

    /**
     * Twelve infrastructure modules. The unqualified dataModule and AppModules.dataModule are
     * distinct modules, and both are included. listOf does not remove duplicates, so a module
     * added twice appears twice.
     */
    val primaryTypes: List<Module> = listOf(
        AppModules.coreModule,
        fragmentFactoryModule,
        ThreadingModules,
        dataModule,
        AppModules2.databaseModule,
        AppModules2.repositoryModule,
        httpClientModule,
        servicesModule,
        apiModule,
        AppModules3.module,
        AppModules.dataModule,
        networkModule
    )

    /**
     * Feature modules. Some names look alike (NewsModule.newsModule, NewsModules.newsModule and the
     * top-level newsModule), so check which one you mean before editing the list.
     * When two modules define the same type, the outcome depends on list order and Koin's override
     * setting.
     */
    val secondaryTypes: List<Module> = listOf(
        homeFeedsModule,
        channelModule,
        NewsModules.newsModule,
        ContactListModules.contactListModule,
        ContactListModules.viewModelModule,
        termsModule,
        chatModule,
        groupChannelFragmentModule,
        settingsModule,
        SecurityModule.securityModule,
        PasswordDiModule.passwordModule,
        AboutModule.aboutModule,
        RouterModule.routerModule,
        photoModule,
        onBoardingModule,
        evtaRiaModule,
        WikiModules.wikiAppModule,
        allAppsModule,
        ContactDetailsModules.MODULE,
        newsDetailsModule,
        FeedsModule,
        newsModule,
        TimelineModule.timelineModule,
        reportModule,
        NotificationsModule.notificationsModule,
        timelineDetailsModule,
        fileDetailsModule,
        HomeModule.homeModule,
        app.ui2.AppModules.appModule,
        EvtaRiaModule.pageModule,
        manageGroupModule,
        manageContactsModule,
        groupChannelActivityModule,
        CreateChannelModule,
        app.createchannel2.contactsModule,
        channelDetailsModule,
        channelModuleKt,
        selectionModule,
        attachmentsModule,
        createTimelineItemModule,
        likesModule,
        CommunitiesModule2,
        communityDetailsModule,
        communitiesModule,
        SubscriptionModule,
        communityModule,
        searchModule,
        documentsAppModule,
        HomepageModule,
        contentAppModule,
        EvtaRiaDetailModule,
        wikiModule,
        ssoModule,
        shareReceiverModule,
        globalSearchModule,
        feedback.feedbackModule,
        MenuModule.menuModule,
        otherAppsModule,
        groupNameModule
    )
}
