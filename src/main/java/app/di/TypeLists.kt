package app.di

import app.about.AboutModule
import app.observer.AllAppsModule
import app.channel.attachments.AttachmentsModule
import app.base.BaseModule
import app.channel.ui.ChatModules
import app.channel.details.ChannelDetailsModuleKt
import channellist.ChannelModules
import app.channel.details2.ChannelModuleKt
import app.communities.CommunitiesModule
import app.communities.CommunityDetailsModule
import app.search.SearchModule
import app.draritor.SubscriptionModule
import app.communities.CommunitiesModule2
import app.home.contacts.ContactListModules
import app.documents.DocumentsAppModule
import app.extras.ExtrasModule
import app.contactdetails.ContactDetailsModules
import app.feed.FeedsModule
import app.feeds.JsonModules
import app.feed.NewsModule
import app.feature.fileDetails.FileDetailsModule
import app.groupchannel.GroupChannelDataModule
import app.createchannel.GroupChannelModules
import app.feature.widgets.HomepageModule
import app.http.ApplicationModules
import app.http.interceptors
import app.feature.likes.LikesModule
import app.channel.details.ManageContactsModuleKt
import app.media.MediaModule
import app.feed.NewsModuleKt
import notifications.NotificationsModule
import app.feature.channel.OnBoardingModule
import app.overview.OverviewModule
import app.communities.CommunityModules
import app.evtaria.EvtaRiaModuleKt
import app.createchannel2.CreateChannelModule
import app.channel.details.ManageGroupModuleKt
import app.evtaria.EvtaRiaModule
import app.feature.settings.PasswordDiModule
import app.feature.photo.PhotoModule
import app.profile.ProfileEditModule
import app.profile.ProfileModule
import app.report.ReportModule
import app.router.RouterModule
import globalsearch.SearchModules
import app.feature.settings.SecurityModule
import app.settings.SettingsModuleKt
import app.settings.SettingsModule
import app.shared.SharedModule
import app.onboard.sso.SsoModuleKt
import app.wiki.WikiModuleKt
import app.start.StartModule
import app.web.AcceptTermsModule
import app.timeline.TimelineModule
import app.timeline2.TimelineDetailsModuleKt
import feature.timeline.post.TimelineModules
import app.home.HomeModule
import app.wiki.WikiListModule
import app.wiki.WikiModules

object TypeLists {

    /**
     * Core modules for threading, database, repositories, HTTP and API; feature modules in
     * secondaryTypes resolve dependencies defined here.
     */
    val primaryTypes = listOf(
        AppModules.coreModule,
        BaseModule.module,
        ThreadingModules.module,
        FeatureModule.dataModule,
        AppModules2.databaseModule,
        AppModules2.repositoryModule,
        NetworkModules.httpClientModule,
        NetworkModules.servicesModule,
        NetworkModules.apiModule,
        AppModules3.module,
        AppModules.dataModule,
        DependencyModule.networkModule
    )

    /**
     * Feature modules. Some names look alike (NewsModule, NewsModules, NewsModuleKt;
     * SettingsModule and SettingsModuleKt), so check which one you mean before editing the list.
     * When two modules define the same type, the outcome depends on list order and Koin's override
     * setting.
     */
    val secondaryTypes = listOf(
        NewsModule.newsModule,
        ChannelModules.channelModule,
        NewsModules.newsModule,
        ContactListModules.module,
        ContactListModules.secondaryModule,
        AcceptTermsModule.termsModule,
        ChatModules.chatModule,
        StartModule.module,
        GroupChannelDataModule.module,
        MediaModule.module,
        ProfileModule.module,
        SettingsModule.settingsModule,
        ProfileEditModule.module,
        SettingsModuleKt.settingsModule,
        SecurityModule.securityModule,
        PasswordDiModule.passwordModule,
        AboutModule.aboutModule,
        RouterModule.routerModule,
        PhotoModule.photoModule,
        OnBoardingModule.module,
        interceptors.module,
        EvtaRiaModuleKt.evtaRiaModule,
        WikiListModule.module,
        AllAppsModule.module,
        ContactDetailsModules.MODULE,
        JsonModules.jsonModule,
        FeedsModule.feedsModule,
        NewsModuleKt.newsModule,
        TimelineModule.timelineModule,
        ReportModule.reportModule,
        NotificationsModule.notificationsModule,
        TimelineDetailsModuleKt.timelineDetailsModule,
        FileDetailsModule.fileDetailsModule,
        HomeModule.homeModule,
        ApplicationModules.appModule,
        EvtaRiaModule.pageModule,
        ManageGroupModuleKt.manageGroupModule,
        ManageContactsModuleKt.manageContactsModule,
        GroupChannelModules.activityModule,
        CreateChannelModule.module,
        ChannelDetailsModuleKt.channelDetailsModule,
        ChannelModuleKt.module,
        ManageContactsModuleKt.selectionModule,
        AttachmentsModule.attachmentsModule,
        TimelineModules.module,
        LikesModule.likesModule,
        CommunitiesModule2.module,
        CommunityDetailsModule.communityDetailsModule,
        CommunitiesModule.module,
        SubscriptionModule.module,
        CommunityModules.communityModule,
        SearchModule.module,
        DocumentsAppModule.documentsAppModule,
        HomepageModule.module,
        ExtrasModule.module,
        WikiModules.module,
        WikiModuleKt.wikiModule,
        SsoModuleKt.ssoModule,
        SharedModule.module,
        SearchModules.searchModule,
        OverviewModule.module
    )
}
