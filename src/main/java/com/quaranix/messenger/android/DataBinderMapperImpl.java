/*
 * Maps this app's layout resources to the data-binding classes that wrap their inflated views, as
 * an androidx DataBinderMapper. A static table turns each R.layout id into a local number from 1
 * to 68. getDataBinder looks that number up, checks that the root view's tag equals the expected
 * "layout/<name>_0" string, and builds the matching binding, throwing when the tag is missing or
 * different. getLayoutId runs the reverse path, from tag string back to R.layout id, and
 * convertBrIdToString resolves binding-variable ids through a one-entry table. The two tables and
 * the switch must stay in step, or a layout will return null, throw, or map to 0.
 */
package com.quaranix.messenger.android;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaranix.esa.engage.android.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import util.ChannelListNavigator;
import app.databinding.AboutBinding;
import app.databinding.AdapterItemAllAppsBindingImpl;
import app.databinding.AdapterItemContactBinding;
import app.databinding.AdapterItemLatestFilesBinding;
import app.databinding.AdapterItemWidgetLatestWikisBinding;
import app.databinding.AttachmentDocBinding;
import app.databinding.AuthProviderBindingImpl;
import app.databinding.BaseContactsBindingImpl;
import app.databinding.BaseContactsBindingImpl2;
import app.databinding.BlogArticleWidgetBindingImpl;
import app.databinding.BookmarkWidgetItemViewBindingImpl;
import app.databinding.BookmarkingWidgetBindingImpl;
import app.databinding.BottomSheetChannelContactBindingImpl;
import app.databinding.CardTextBindingImpl;
import app.databinding.ChangePasswordBindingImpl;
import app.databinding.ChannelAttachmentsBindingImpl;
import app.databinding.ChannelDetailsBindingImpl;
import app.databinding.ChannelGroupDetailsBindingImpl;
import app.databinding.CommentItemBinding2;
import app.databinding.CommunityItemBinding2;
import app.databinding.ContactDetailsBinding;
import app.databinding.ContactItemBindingImpl;
import app.databinding.ContactRoleBindingImpl;
import app.databinding.ContentAppFragmentBinding;
import app.databinding.ExternalWorkspaceMemberBinding;
import app.databinding.FileItemBinding;
import app.databinding.FileItemBindingImpl;
import app.databinding.FileListBinding;
import app.databinding.FileSearchItemBindingImpl;
import app.databinding.FragmentChannelsBinding;
import app.databinding.FragmentPasswordBindingImpl;
import app.databinding.FragmentTimelineDetailsPostBindingImpl;
import app.databinding.GlobalSearchFragmentBindingImpl;
import app.databinding.GlobalSearchHeaderBindingImpl;
import app.databinding.HomepageVideoWidgetBindingImpl;
import app.databinding.ImageGroupPreviewBindingImpl;
import app.databinding.ImageGroupPreviewBindingImpl2;
import app.databinding.IntroScreenBinding;
import app.databinding.LatestFilesWidgetBindingImpl;
import app.databinding.LatestWikiArticlesItemBindingImpl;
import app.databinding.MediaActionButtonsBindingImpl;
import app.databinding.MessageInputBindingImpl;
import app.databinding.OnBoardingDomainBinding;
import app.databinding.OnBoardingLoginBindingImpl;
import app.databinding.PageItemBindingImpl;
import app.databinding.PollAnswerBinding;
import app.databinding.PollQuestionBindingImpl;
import app.databinding.RecommendedBlogWidgetBinding;
import app.databinding.ReportedUnderReviewBindingImpl;
import app.databinding.SelectedContactBindingImpl;
import app.databinding.SenderItemBinding;
import app.databinding.SettingsScreenBinding;
import app.databinding.TextOnlyBindingImpl;
import app.databinding.TextViewBindingImpl;
import app.databinding.TimelineContentBinding;
import app.databinding.TimelineCreateItemBindingImpl;
import app.databinding.TimelinePostBinding;
import app.databinding.TimelinePostBindingImpl;
import app.databinding.TimelineStickyHeaderBindingImpl;
import app.databinding.ViewAvatarBindingImpl;
import app.databinding.ViewTimelineSocialComponentsBinding;
import app.databinding.WidgetDividerBindingImpl;
import app.databinding.WidgetDownloadsBindingImpl;
import app.databinding.WidgetMediaItemBindingImpl;
import app.databinding.WidgetRteBindingImpl;
import app.databinding.WikiAppBindingImpl;
import app.databinding.WikiArticleBindingImpl;
import app.databinding.WikiArticleItemImpl;

/**
 * Holds no instance state. Every lookup reads static tables, so any instance gives the same
 * answers and one instance can serve all calls.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Keyed by R.layout resource id and valued by the local case number used in getDataBinder's
   * switch. SparseIntArray.get reads a missing key as 0, which getDataBinder treats as "not
   * handled", so local numbers must start at 1. The 68 passed to the constructor is only an
   * initial capacity: adding a layout does not require changing it, though keeping it in step
   * avoids growth while filling.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(68);

  static {
    // Filled once when the class is initialized, before any method can read it. The numbers run
    // consecutively in this order, and getDataBinder's switch uses the same numbers. Renumbering
    // an entry here therefore means renumbering its case. A new layout would take 69 and land in
    // the second block of the switch, since (69 - 1) / 50 = 1.
    layoutIds.put(R.layout.activity_about, 1);
    layoutIds.put(R.layout.activity_channel_attachments, 2);
    layoutIds.put(R.layout.activity_channel_details, 3);
    layoutIds.put(R.layout.activity_channel_group_details, 4);
    layoutIds.put(R.layout.activity_contact_details, 5);
    layoutIds.put(R.layout.activity_settings, 6);
    layoutIds.put(R.layout.adapter_bookmark_widget_item_view, 7);
    layoutIds.put(R.layout.adapter_item_all_apps, 8);
    layoutIds.put(R.layout.adapter_item_auth_provider, 9);
    layoutIds.put(R.layout.adapter_item_channel_member, 10);
    layoutIds.put(R.layout.adapter_item_comment, 11);
    layoutIds.put(R.layout.adapter_item_contact, 12);
    layoutIds.put(R.layout.adapter_item_downloads, 13);
    layoutIds.put(R.layout.adapter_item_global_search_article, 14);
    layoutIds.put(R.layout.adapter_item_global_search_file, 15);
    layoutIds.put(R.layout.adapter_item_global_search_footer, 16);
    layoutIds.put(R.layout.adapter_item_global_search_header, 17);
    layoutIds.put(R.layout.adapter_item_global_search_sender, 18);
    layoutIds.put(R.layout.adapter_item_global_search_timeline_post, 19);
    layoutIds.put(R.layout.adapter_item_homepage_widget_button, 20);
    layoutIds.put(R.layout.adapter_item_homepage_widget_callout, 21);
    layoutIds.put(R.layout.adapter_item_homepage_widget_divider, 22);
    layoutIds.put(R.layout.adapter_item_homepage_widget_video, 23);
    layoutIds.put(R.layout.adapter_item_latest_files, 24);
    layoutIds.put(R.layout.adapter_item_latest_wiki_articles, 25);
    layoutIds.put(R.layout.adapter_item_page, 26);
    layoutIds.put(R.layout.adapter_item_poll_answer, 27);
    layoutIds.put(R.layout.adapter_item_selectable_contact, 28);
    layoutIds.put(R.layout.adapter_item_selected_contact, 29);
    layoutIds.put(R.layout.adapter_item_timeline, 30);
    layoutIds.put(R.layout.adapter_item_timeline_create_item, 31);
    layoutIds.put(R.layout.adapter_item_widget_blog_article, 32);
    layoutIds.put(R.layout.adapter_item_widget_bookmarking, 33);
    layoutIds.put(R.layout.adapter_item_widget_downloads, 34);
    layoutIds.put(R.layout.adapter_item_widget_latest_files, 35);
    layoutIds.put(R.layout.adapter_item_widget_latest_wikis, 36);
    layoutIds.put(R.layout.adapter_item_widget_media, 37);
    layoutIds.put(R.layout.adapter_item_widget_poll, 38);
    layoutIds.put(R.layout.adapter_item_widget_recommended_blog_article, 39);
    layoutIds.put(R.layout.adapter_item_widget_rte, 40);
    layoutIds.put(R.layout.adapter_item_widget_single_file, 41);
    layoutIds.put(R.layout.adapter_item_widget_user_profile, 42);
    layoutIds.put(R.layout.adapter_item_widget_wiki_article, 43);
    layoutIds.put(R.layout.bottom_sheet_channel_contact, 44);
    layoutIds.put(R.layout.chat_box_view, 45);
    layoutIds.put(R.layout.create_single_channel_fragment, 46);
    layoutIds.put(R.layout.expandable_chat_image_buttons_layout, 47);
    layoutIds.put(R.layout.fragment_content_app, 48);
    layoutIds.put(R.layout.fragment_documents_app, 49);
    layoutIds.put(R.layout.fragment_global_search, 50);
    layoutIds.put(R.layout.fragment_home_channels, 51);
    layoutIds.put(R.layout.fragment_on_boarding_change_password, 52);
    layoutIds.put(R.layout.fragment_on_boarding_domain_input, 53);
    layoutIds.put(R.layout.fragment_on_boarding_initial, 54);
    layoutIds.put(R.layout.fragment_on_boarding_login, 55);
    layoutIds.put(R.layout.fragment_password, 56);
    layoutIds.put(R.layout.fragment_timeline_details_post, 57);
    layoutIds.put(R.layout.fragment_wiki_app, 58);
    layoutIds.put(R.layout.item_community, 59);
    layoutIds.put(R.layout.item_image_group_preview, 60);
    layoutIds.put(R.layout.manage_group_channel_base_fragment, 61);
    layoutIds.put(R.layout.view_avatar, 62);
    layoutIds.put(R.layout.view_image_group, 63);
    layoutIds.put(R.layout.view_timeline_post, 64);
    layoutIds.put(R.layout.view_timeline_reported_under_review, 65);
    layoutIds.put(R.layout.view_timeline_social_components, 66);
    layoutIds.put(R.layout.view_timeline_sticky_header, 67);
    // Highest local number in use: (68 - 1) / 50 = 1, so this layout is dispatched from the second
    // block of the switch.
    layoutIds.put(R.layout.wiki_article_item_view, 68);
  }

  /**
   * Reports one further mapper, the data-binding library's base-adapters mapper, as this mapper's
   * only dependency. A new list is created on each call, sized 1 for that single entry.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Fully qualified because its simple name is the same as this class's own, and the bare name
    // would refer to this class.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for one inflated root view in three steps. It translates layoutId to a
   * local number, picks a block of 50 from that number, then matches the exact number and verifies
   * the view's tag before constructing. A known layout whose view has no tag gets a
   * RuntimeException. One whose tag differs gets an IllegalArgumentException naming the layout and
   * the received tag. An unknown layout gets null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Yields 0 for any id absent from layoutIds, such as a layout this mapper does not cover, and
    // 0 fails the check below.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for layouts this mapper knows, so views of other layouts are never
      // required to carry one.
      final Object tag = view.getTag();
      // For a known layout, a missing tag is an error rather than a miss: the method throws
      // instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // layouts are handled in blocks of 50
      final int quotient = (localizedLayoutId - 1) / 50;
      // Worked numbers: local 1 gives 0 / 50 = 0, local 50 gives 49 / 50 = 0, and local 51 gives
      // 50 / 50 = 1. So block 0 holds 1 to 50 and block 1 holds 51 to 100, of which only 51 to 68
      // are used. Subtracting 1 first is what keeps 50 in block 0.
      switch(quotient) {
        case 0: {
          // Each case pairs one local number with one tag string and one binding class. The tag
          // must be exactly "layout/", the layout name and "_0", the same string registered in
          // InnerLayoutIdLookup.
          switch(localizedLayoutId) {
            case 1: {
              // The literal sits on the left of equals, so a tag that is not a String, or a string
              // for another layout, compares false and reaches the throw below instead of raising
              // a different exception.
              if ("layout/activity_about_0".equals(tag)) {
                return new AboutBinding(bindingComponent, view);
              }
              // The message is built by passing a fixed prefix that names the expected layout,
              // together with the received tag, to ChannelListNavigator.concat. No case falls
              // through to the next, because each one either returns or throws.
              throw new IllegalArgumentException(ChannelListNavigator.concat("The tag for activity_about is invalid. Received: ", tag));
            }
            case 2: {
              if ("layout/activity_channel_attachments_0".equals(tag)) {
                return new ChannelAttachmentsBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException(ChannelListNavigator.concat("The tag for activity_channel_attachments is invalid. Received: ", tag));
            }
            case 3: {
              if ("layout/activity_channel_details_0".equals(tag)) {
                return new ChannelDetailsBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException(ChannelListNavigator.concat("The tag for activity_channel_details is invalid. Received: ", tag));
            }
            case 4: {
              if ("layout/activity_channel_group_details_0".equals(tag)) {
                return new ChannelGroupDetailsBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException(ChannelListNavigator.concat("The tag for activity_channel_group_details is invalid. Received: ", tag));
            }
            // activity_contact_details is wrapped by ContactDetailsBinding. The switch only
            // requires a class with a constructor taking the component and the view, whatever its
            // name or suffix.
            case 5: {
              if ("layout/activity_contact_details_0".equals(tag)) {
                return new ContactDetailsBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(ChannelListNavigator.concat("The tag for activity_contact_details is invalid. Received: ", tag));
            }
            // activity_settings is paired with SettingsScreenBinding. Class names here do not
            // always echo the layout name, so the pairing in each case, not the name, tells which
            // binding a layout gets.
            case 6: {
              if ("layout/activity_settings_0".equals(tag)) {
                return new SettingsScreenBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(ChannelListNavigator.concat("The tag for activity_settings is invalid. Received: ", tag));
            }
            case 7: {
              if ("layout/adapter_bookmark_widget_item_view_0".equals(tag)) {
                return new BookmarkWidgetItemViewBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException(ChannelListNavigator.concat("The tag for adapter_bookmark_widget_item_view is invalid. Received: ", tag));
            }
            case 8: {
              if ("layout/adapter_item_all_apps_0".equals(tag)) {
                return new AdapterItemAllAppsBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException(ChannelListNavigator.concat("The tag for adapter_item_all_apps is invalid. Received: ", tag));
            }
            case 9: {
              if ("layout/adapter_item_auth_provider_0".equals(tag)) {
                return new AuthProviderBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException(ChannelListNavigator.concat("The tag for adapter_item_auth_provider is invalid. Received: ", tag));
            }
            // adapter_item_channel_member is bound by ContactRoleBindingImpl, another pairing
            // whose names differ.
            case 10: {
              if ("layout/adapter_item_channel_member_0".equals(tag)) {
                return new ContactRoleBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException(ChannelListNavigator.concat("The tag for adapter_item_channel_member is invalid. Received: ", tag));
            }
            case 11: {
              if ("layout/adapter_item_comment_0".equals(tag)) {
                return new CommentItemBinding2(bindingComponent, view);
              }
              throw new IllegalArgumentException(ChannelListNavigator.concat("The tag for adapter_item_comment is invalid. Received: ", tag));
            }
            case 12: {
              if ("layout/adapter_item_contact_0".equals(tag)) {
                return new AdapterItemContactBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(ChannelListNavigator.concat("The tag for adapter_item_contact is invalid. Received: ", tag));
            }
            // adapter_item_downloads builds AttachmentDocBinding, while
            // adapter_item_widget_downloads at 34 builds WidgetDownloadsBindingImpl. The two
            // download layouts use separate binding classes.
            case 13: {
              if ("layout/adapter_item_downloads_0".equals(tag)) {
                return new AttachmentDocBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(ChannelListNavigator.concat("The tag for adapter_item_downloads is invalid. Received: ", tag));
            }
            // The global-search article layout builds FileSearchItemBindingImpl.
            case 14: {
              if ("layout/adapter_item_global_search_article_0".equals(tag)) {
                return new FileSearchItemBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException(ChannelListNavigator.concat("The tag for adapter_item_global_search_article is invalid. Received: ", tag));
            }
            // The global-search file layout builds FileItemBinding, a different class from
            // FileItemBindingImpl, which adapter_item_widget_single_file at 41 uses.
            case 15: {
              if ("layout/adapter_item_global_search_file_0".equals(tag)) {
                return new FileItemBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(ChannelListNavigator.concat("The tag for adapter_item_global_search_file is invalid. Received: ", tag));
            }
            // The global-search footer layout is bound by CardTextBindingImpl.
            case 16: {
              if ("layout/adapter_item_global_search_footer_0".equals(tag)) {
                return new CardTextBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException(ChannelListNavigator.concat("The tag for adapter_item_global_search_footer is invalid. Received: ", tag));
            }
            case 17: {
              if ("layout/adapter_item_global_search_header_0".equals(tag)) {
                return new GlobalSearchHeaderBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException(ChannelListNavigator.concat("The tag for adapter_item_global_search_header is invalid. Received: ", tag));
            }
            case 18: {
              if ("layout/adapter_item_global_search_sender_0".equals(tag)) {
                return new SenderItemBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(ChannelListNavigator.concat("The tag for adapter_item_global_search_sender is invalid. Received: ", tag));
            }
            // adapter_item_global_search_timeline_post uses TimelinePostBinding, while
            // view_timeline_post at 64 uses TimelinePostBindingImpl. The two layouts have separate
            // cases and separate classes.
            case 19: {
              if ("layout/adapter_item_global_search_timeline_post_0".equals(tag)) {
                return new TimelinePostBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(ChannelListNavigator.concat("The tag for adapter_item_global_search_timeline_post is invalid. Received: ", tag));
            }
            // The homepage button layout builds TextOnlyBindingImpl, and the callout layout below
            // builds TextViewBindingImpl.
            case 20: {
              if ("layout/adapter_item_homepage_widget_button_0".equals(tag)) {
                return new TextOnlyBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException(ChannelListNavigator.concat("The tag for adapter_item_homepage_widget_button is invalid. Received: ", tag));
            }
            case 21: {
              if ("layout/adapter_item_homepage_widget_callout_0".equals(tag)) {
                return new TextViewBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException(ChannelListNavigator.concat("The tag for adapter_item_homepage_widget_callout is invalid. Received: ", tag));
            }
            case 22: {
              if ("layout/adapter_item_homepage_widget_divider_0".equals(tag)) {
                return new WidgetDividerBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException(ChannelListNavigator.concat("The tag for adapter_item_homepage_widget_divider is invalid. Received: ", tag));
            }
            case 23: {
              if ("layout/adapter_item_homepage_widget_video_0".equals(tag)) {
                return new HomepageVideoWidgetBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException(ChannelListNavigator.concat("The tag for adapter_item_homepage_widget_video is invalid. Received: ", tag));
            }
            // adapter_item_latest_files builds AdapterItemLatestFilesBinding, and its widget
            // counterpart at 35 builds LatestFilesWidgetBindingImpl.
            case 24: {
              if ("layout/adapter_item_latest_files_0".equals(tag)) {
                return new AdapterItemLatestFilesBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(ChannelListNavigator.concat("The tag for adapter_item_latest_files is invalid. Received: ", tag));
            }
            case 25: {
              if ("layout/adapter_item_latest_wiki_articles_0".equals(tag)) {
                return new LatestWikiArticlesItemBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException(ChannelListNavigator.concat("The tag for adapter_item_latest_wiki_articles is invalid. Received: ", tag));
            }
            case 26: {
              if ("layout/adapter_item_page_0".equals(tag)) {
                return new PageItemBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException(ChannelListNavigator.concat("The tag for adapter_item_page is invalid. Received: ", tag));
            }
            case 27: {
              if ("layout/adapter_item_poll_answer_0".equals(tag)) {
                return new PollAnswerBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(ChannelListNavigator.concat("The tag for adapter_item_poll_answer is invalid. Received: ", tag));
            }
            // Selectable contacts build ContactItemBindingImpl and selected contacts at 29 build
            // SelectedContactBindingImpl, so each of these row layouts gets its own binding.
            case 28: {
              if ("layout/adapter_item_selectable_contact_0".equals(tag)) {
                return new ContactItemBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException(ChannelListNavigator.concat("The tag for adapter_item_selectable_contact is invalid. Received: ", tag));
            }
            case 29: {
              if ("layout/adapter_item_selected_contact_0".equals(tag)) {
                return new SelectedContactBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException(ChannelListNavigator.concat("The tag for adapter_item_selected_contact is invalid. Received: ", tag));
            }
            case 30: {
              if ("layout/adapter_item_timeline_0".equals(tag)) {
                return new TimelineContentBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(ChannelListNavigator.concat("The tag for adapter_item_timeline is invalid. Received: ", tag));
            }
            case 31: {
              if ("layout/adapter_item_timeline_create_item_0".equals(tag)) {
                return new TimelineCreateItemBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException(ChannelListNavigator.concat("The tag for adapter_item_timeline_create_item is invalid. Received: ", tag));
            }
            case 32: {
              if ("layout/adapter_item_widget_blog_article_0".equals(tag)) {
                return new BlogArticleWidgetBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException(ChannelListNavigator.concat("The tag for adapter_item_widget_blog_article is invalid. Received: ", tag));
            }
            case 33: {
              if ("layout/adapter_item_widget_bookmarking_0".equals(tag)) {
                return new BookmarkingWidgetBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException(ChannelListNavigator.concat("The tag for adapter_item_widget_bookmarking is invalid. Received: ", tag));
            }
            case 34: {
              if ("layout/adapter_item_widget_downloads_0".equals(tag)) {
                return new WidgetDownloadsBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException(ChannelListNavigator.concat("The tag for adapter_item_widget_downloads is invalid. Received: ", tag));
            }
            case 35: {
              if ("layout/adapter_item_widget_latest_files_0".equals(tag)) {
                return new LatestFilesWidgetBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException(ChannelListNavigator.concat("The tag for adapter_item_widget_latest_files is invalid. Received: ", tag));
            }
            case 36: {
              if ("layout/adapter_item_widget_latest_wikis_0".equals(tag)) {
                // adapter_item_widget_latest_wikis uses AdapterItemWidgetLatestWikisBinding, while
                // adapter_item_latest_wiki_articles at 25 uses LatestWikiArticlesItemBindingImpl.
                return new AdapterItemWidgetLatestWikisBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(ChannelListNavigator.concat("The tag for adapter_item_widget_latest_wikis is invalid. Received: ", tag));
            }
            case 37: {
              if ("layout/adapter_item_widget_media_0".equals(tag)) {
                return new WidgetMediaItemBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException(ChannelListNavigator.concat("The tag for adapter_item_widget_media is invalid. Received: ", tag));
            }
            // The poll widget builds PollQuestionBindingImpl, and individual answers at 27 build
            // PollAnswerBinding.
            case 38: {
              if ("layout/adapter_item_widget_poll_0".equals(tag)) {
                return new PollQuestionBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException(ChannelListNavigator.concat("The tag for adapter_item_widget_poll is invalid. Received: ", tag));
            }
            case 39: {
              if ("layout/adapter_item_widget_recommended_blog_article_0".equals(tag)) {
                return new RecommendedBlogWidgetBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(ChannelListNavigator.concat("The tag for adapter_item_widget_recommended_blog_article is invalid. Received: ", tag));
            }
            case 40: {
              if ("layout/adapter_item_widget_rte_0".equals(tag)) {
                return new WidgetRteBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException(ChannelListNavigator.concat("The tag for adapter_item_widget_rte is invalid. Received: ", tag));
            }
            case 41: {
              if ("layout/adapter_item_widget_single_file_0".equals(tag)) {
                return new FileItemBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException(ChannelListNavigator.concat("The tag for adapter_item_widget_single_file is invalid. Received: ", tag));
            }
            // The user-profile widget layout builds ExternalWorkspaceMemberBinding.
            case 42: {
              if ("layout/adapter_item_widget_user_profile_0".equals(tag)) {
                return new ExternalWorkspaceMemberBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(ChannelListNavigator.concat("The tag for adapter_item_widget_user_profile is invalid. Received: ", tag));
            }
            // adapter_item_widget_wiki_article builds WikiArticleItemImpl, while
            // wiki_article_item_view at 68 builds WikiArticleBindingImpl. The similar names belong
            // to different layouts.
            case 43: {
              if ("layout/adapter_item_widget_wiki_article_0".equals(tag)) {
                return new WikiArticleItemImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException(ChannelListNavigator.concat("The tag for adapter_item_widget_wiki_article is invalid. Received: ", tag));
            }
            case 44: {
              if ("layout/bottom_sheet_channel_contact_0".equals(tag)) {
                return new BottomSheetChannelContactBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException(ChannelListNavigator.concat("The tag for bottom_sheet_channel_contact is invalid. Received: ", tag));
            }
            // chat_box_view is wrapped by MessageInputBindingImpl.
            case 45: {
              if ("layout/chat_box_view_0".equals(tag)) {
                return new MessageInputBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException(ChannelListNavigator.concat("The tag for chat_box_view is invalid. Received: ", tag));
            }
            // create_single_channel_fragment builds BaseContactsBindingImpl2, while
            // manage_group_channel_base_fragment at 61 builds BaseContactsBindingImpl. Only the
            // trailing 2 separates the two class names.
            case 46: {
              if ("layout/create_single_channel_fragment_0".equals(tag)) {
                return new BaseContactsBindingImpl2(bindingComponent, view);
              }
              throw new IllegalArgumentException(ChannelListNavigator.concat("The tag for create_single_channel_fragment is invalid. Received: ", tag));
            }
            case 47: {
              if ("layout/expandable_chat_image_buttons_layout_0".equals(tag)) {
                return new MediaActionButtonsBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException(ChannelListNavigator.concat("The tag for expandable_chat_image_buttons_layout is invalid. Received: ", tag));
            }
            case 48: {
              if ("layout/fragment_content_app_0".equals(tag)) {
                return new ContentAppFragmentBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(ChannelListNavigator.concat("The tag for fragment_content_app is invalid. Received: ", tag));
            }
            // fragment_documents_app is bound by FileListBinding.
            case 49: {
              if ("layout/fragment_documents_app_0".equals(tag)) {
                return new FileListBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(ChannelListNavigator.concat("The tag for fragment_documents_app is invalid. Received: ", tag));
            }
            // Local 50 is the last number in block 0, since (50 - 1) / 50 = 0. A case for it
            // placed in block 1 would never be reached.
            case 50: {
              if ("layout/fragment_global_search_0".equals(tag)) {
                return new GlobalSearchFragmentBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException(ChannelListNavigator.concat("The tag for fragment_global_search is invalid. Received: ", tag));
            }
          }
          // Reached only when the local number falls in block 0 but matches no case. The 1-to-50
          // numbering does not produce that, and control would then fall to the final return null.
          break;
        }
        // Block 1 covers local numbers 51 to 100, and only 51 to 68 have cases. A quotient of 2 or
        // more matches no block and also falls to return null.
        case 1: {
          switch(localizedLayoutId) {
            // Local 51 opens this block because (51 - 1) / 50 = 1.
            case 51: {
              if ("layout/fragment_home_channels_0".equals(tag)) {
                return new FragmentChannelsBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(ChannelListNavigator.concat("The tag for fragment_home_channels is invalid. Received: ", tag));
            }
            case 52: {
              if ("layout/fragment_on_boarding_change_password_0".equals(tag)) {
                return new ChangePasswordBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException(ChannelListNavigator.concat("The tag for fragment_on_boarding_change_password is invalid. Received: ", tag));
            }
            case 53: {
              if ("layout/fragment_on_boarding_domain_input_0".equals(tag)) {
                return new OnBoardingDomainBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(ChannelListNavigator.concat("The tag for fragment_on_boarding_domain_input is invalid. Received: ", tag));
            }
            case 54: {
              if ("layout/fragment_on_boarding_initial_0".equals(tag)) {
                return new IntroScreenBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(ChannelListNavigator.concat("The tag for fragment_on_boarding_initial is invalid. Received: ", tag));
            }
            case 55: {
              if ("layout/fragment_on_boarding_login_0".equals(tag)) {
                return new OnBoardingLoginBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException(ChannelListNavigator.concat("The tag for fragment_on_boarding_login is invalid. Received: ", tag));
            }
            case 56: {
              if ("layout/fragment_password_0".equals(tag)) {
                return new FragmentPasswordBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException(ChannelListNavigator.concat("The tag for fragment_password is invalid. Received: ", tag));
            }
            case 57: {
              if ("layout/fragment_timeline_details_post_0".equals(tag)) {
                return new FragmentTimelineDetailsPostBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException(ChannelListNavigator.concat("The tag for fragment_timeline_details_post is invalid. Received: ", tag));
            }
            case 58: {
              if ("layout/fragment_wiki_app_0".equals(tag)) {
                return new WikiAppBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException(ChannelListNavigator.concat("The tag for fragment_wiki_app is invalid. Received: ", tag));
            }
            // item_community builds CommunityItemBinding2, and adapter_item_comment at 11 builds
            // CommentItemBinding2.
            case 59: {
              if ("layout/item_community_0".equals(tag)) {
                return new CommunityItemBinding2(bindingComponent, view);
              }
              throw new IllegalArgumentException(ChannelListNavigator.concat("The tag for item_community is invalid. Received: ", tag));
            }
            case 60: {
              if ("layout/item_image_group_preview_0".equals(tag)) {
                return new ImageGroupPreviewBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException(ChannelListNavigator.concat("The tag for item_image_group_preview is invalid. Received: ", tag));
            }
            case 61: {
              if ("layout/manage_group_channel_base_fragment_0".equals(tag)) {
                return new BaseContactsBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException(ChannelListNavigator.concat("The tag for manage_group_channel_base_fragment is invalid. Received: ", tag));
            }
            case 62: {
              if ("layout/view_avatar_0".equals(tag)) {
                return new ViewAvatarBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException(ChannelListNavigator.concat("The tag for view_avatar is invalid. Received: ", tag));
            }
            // view_image_group builds ImageGroupPreviewBindingImpl2, while
            // item_image_group_preview at 60 builds ImageGroupPreviewBindingImpl.
            case 63: {
              if ("layout/view_image_group_0".equals(tag)) {
                return new ImageGroupPreviewBindingImpl2(bindingComponent, view);
              }
              throw new IllegalArgumentException(ChannelListNavigator.concat("The tag for view_image_group is invalid. Received: ", tag));
            }
            case 64: {
              if ("layout/view_timeline_post_0".equals(tag)) {
                return new TimelinePostBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException(ChannelListNavigator.concat("The tag for view_timeline_post is invalid. Received: ", tag));
            }
            case 65: {
              if ("layout/view_timeline_reported_under_review_0".equals(tag)) {
                return new ReportedUnderReviewBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException(ChannelListNavigator.concat("The tag for view_timeline_reported_under_review is invalid. Received: ", tag));
            }
            case 66: {
              if ("layout/view_timeline_social_components_0".equals(tag)) {
                return new ViewTimelineSocialComponentsBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException(ChannelListNavigator.concat("The tag for view_timeline_social_components is invalid. Received: ", tag));
            }
            case 67: {
              if ("layout/view_timeline_sticky_header_0".equals(tag)) {
                return new TimelineStickyHeaderBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException(ChannelListNavigator.concat("The tag for view_timeline_sticky_header is invalid. Received: ", tag));
            }
            // The last case. Its tag must equal the final entry of InnerLayoutIdLookup for
            // getLayoutId and getDataBinder to agree on this layout.
            case 68: {
              if ("layout/wiki_article_item_view_0".equals(tag)) {
                return new WikiArticleBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException(ChannelListNavigator.concat("The tag for wiki_article_item_view is invalid. Received: ", tag));
            }
          }
          break;
        }
      }
    }
    // Null means this mapper has no binding for the layout: either the id was absent from
    // layoutIds or no block and case matched.
    return null;
  }

  /**
   * Handles a layout whose root is several views. It returns null for a null or empty array. For a
   * known layout it requires only that the first view carry a tag, throwing a RuntimeException
   * otherwise. On every path that does not throw, the result is null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Checked first so that views[0] below never indexes an empty array or dereferences a null
    // one.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as the single-view overload: absent layouts read as 0 and skip the tag
    // check entirely.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is inspected; the rest of the array is not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Resolves a binding-variable id to its name through InnerBrLookup. SparseArray.get yields null
   * for any id other than 0, so callers receive null for unknown ids.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Reverse of the tag check in getDataBinder: a tag such as "layout/view_avatar_0" becomes
   * R.layout.view_avatar. Null and unknown tags both give 0, the Android value for no resource.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test must come before unboxing. Returning tmpVal directly would throw
    // NullPointerException for any tag missing from the map.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Holder for the variable-name table. As a nested class it is initialized on first access, so
   * the table is built only when convertBrIdToString first reads it.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 is the only entry and is named "_all"; every other id reads as null.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holder for the tag-to-layout map used by getLayoutId. It is initialized on first use rather
   * than when the outer class loads.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The 68 is a sizing hint equal to the entry count. It affects only allocation, not which keys
     * are accepted.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(68);

    static {
      // Keys are the same tag strings getDataBinder compares against, and values are the R.layout
      // ids used as keys of layoutIds. A repeated key here would silently replace the earlier
      // value, so each tag must be unique.
      sKeys.put("layout/activity_about_0", R.layout.activity_about);
      sKeys.put("layout/activity_channel_attachments_0", R.layout.activity_channel_attachments);
      sKeys.put("layout/activity_channel_details_0", R.layout.activity_channel_details);
      sKeys.put("layout/activity_channel_group_details_0", R.layout.activity_channel_group_details);
      sKeys.put("layout/activity_contact_details_0", R.layout.activity_contact_details);
      sKeys.put("layout/activity_settings_0", R.layout.activity_settings);
      sKeys.put("layout/adapter_bookmark_widget_item_view_0", R.layout.adapter_bookmark_widget_item_view);
      sKeys.put("layout/adapter_item_all_apps_0", R.layout.adapter_item_all_apps);
      sKeys.put("layout/adapter_item_auth_provider_0", R.layout.adapter_item_auth_provider);
      sKeys.put("layout/adapter_item_channel_member_0", R.layout.adapter_item_channel_member);
      sKeys.put("layout/adapter_item_comment_0", R.layout.adapter_item_comment);
      sKeys.put("layout/adapter_item_contact_0", R.layout.adapter_item_contact);
      sKeys.put("layout/adapter_item_downloads_0", R.layout.adapter_item_downloads);
      sKeys.put("layout/adapter_item_global_search_article_0", R.layout.adapter_item_global_search_article);
      sKeys.put("layout/adapter_item_global_search_file_0", R.layout.adapter_item_global_search_file);
      sKeys.put("layout/adapter_item_global_search_footer_0", R.layout.adapter_item_global_search_footer);
      sKeys.put("layout/adapter_item_global_search_header_0", R.layout.adapter_item_global_search_header);
      sKeys.put("layout/adapter_item_global_search_sender_0", R.layout.adapter_item_global_search_sender);
      sKeys.put("layout/adapter_item_global_search_timeline_post_0", R.layout.adapter_item_global_search_timeline_post);
      sKeys.put("layout/adapter_item_homepage_widget_button_0", R.layout.adapter_item_homepage_widget_button);
      sKeys.put("layout/adapter_item_homepage_widget_callout_0", R.layout.adapter_item_homepage_widget_callout);
      sKeys.put("layout/adapter_item_homepage_widget_divider_0", R.layout.adapter_item_homepage_widget_divider);
      sKeys.put("layout/adapter_item_homepage_widget_video_0", R.layout.adapter_item_homepage_widget_video);
      sKeys.put("layout/adapter_item_latest_files_0", R.layout.adapter_item_latest_files);
      sKeys.put("layout/adapter_item_latest_wiki_articles_0", R.layout.adapter_item_latest_wiki_articles);
      sKeys.put("layout/adapter_item_page_0", R.layout.adapter_item_page);
      sKeys.put("layout/adapter_item_poll_answer_0", R.layout.adapter_item_poll_answer);
      sKeys.put("layout/adapter_item_selectable_contact_0", R.layout.adapter_item_selectable_contact);
      sKeys.put("layout/adapter_item_selected_contact_0", R.layout.adapter_item_selected_contact);
      sKeys.put("layout/adapter_item_timeline_0", R.layout.adapter_item_timeline);
      sKeys.put("layout/adapter_item_timeline_create_item_0", R.layout.adapter_item_timeline_create_item);
      sKeys.put("layout/adapter_item_widget_blog_article_0", R.layout.adapter_item_widget_blog_article);
      sKeys.put("layout/adapter_item_widget_bookmarking_0", R.layout.adapter_item_widget_bookmarking);
      sKeys.put("layout/adapter_item_widget_downloads_0", R.layout.adapter_item_widget_downloads);
      sKeys.put("layout/adapter_item_widget_latest_files_0", R.layout.adapter_item_widget_latest_files);
      sKeys.put("layout/adapter_item_widget_latest_wikis_0", R.layout.adapter_item_widget_latest_wikis);
      sKeys.put("layout/adapter_item_widget_media_0", R.layout.adapter_item_widget_media);
      sKeys.put("layout/adapter_item_widget_poll_0", R.layout.adapter_item_widget_poll);
      sKeys.put("layout/adapter_item_widget_recommended_blog_article_0", R.layout.adapter_item_widget_recommended_blog_article);
      sKeys.put("layout/adapter_item_widget_rte_0", R.layout.adapter_item_widget_rte);
      sKeys.put("layout/adapter_item_widget_single_file_0", R.layout.adapter_item_widget_single_file);
      sKeys.put("layout/adapter_item_widget_user_profile_0", R.layout.adapter_item_widget_user_profile);
      sKeys.put("layout/adapter_item_widget_wiki_article_0", R.layout.adapter_item_widget_wiki_article);
      sKeys.put("layout/bottom_sheet_channel_contact_0", R.layout.bottom_sheet_channel_contact);
      sKeys.put("layout/chat_box_view_0", R.layout.chat_box_view);
      sKeys.put("layout/create_single_channel_fragment_0", R.layout.create_single_channel_fragment);
      sKeys.put("layout/expandable_chat_image_buttons_layout_0", R.layout.expandable_chat_image_buttons_layout);
      sKeys.put("layout/fragment_content_app_0", R.layout.fragment_content_app);
      sKeys.put("layout/fragment_documents_app_0", R.layout.fragment_documents_app);
      sKeys.put("layout/fragment_global_search_0", R.layout.fragment_global_search);
      sKeys.put("layout/fragment_home_channels_0", R.layout.fragment_home_channels);
      sKeys.put("layout/fragment_on_boarding_change_password_0", R.layout.fragment_on_boarding_change_password);
      sKeys.put("layout/fragment_on_boarding_domain_input_0", R.layout.fragment_on_boarding_domain_input);
      sKeys.put("layout/fragment_on_boarding_initial_0", R.layout.fragment_on_boarding_initial);
      sKeys.put("layout/fragment_on_boarding_login_0", R.layout.fragment_on_boarding_login);
      sKeys.put("layout/fragment_password_0", R.layout.fragment_password);
      sKeys.put("layout/fragment_timeline_details_post_0", R.layout.fragment_timeline_details_post);
      sKeys.put("layout/fragment_wiki_app_0", R.layout.fragment_wiki_app);
      sKeys.put("layout/item_community_0", R.layout.item_community);
      sKeys.put("layout/item_image_group_preview_0", R.layout.item_image_group_preview);
      sKeys.put("layout/manage_group_channel_base_fragment_0", R.layout.manage_group_channel_base_fragment);
      sKeys.put("layout/view_avatar_0", R.layout.view_avatar);
      sKeys.put("layout/view_image_group_0", R.layout.view_image_group);
      sKeys.put("layout/view_timeline_post_0", R.layout.view_timeline_post);
      sKeys.put("layout/view_timeline_reported_under_review_0", R.layout.view_timeline_reported_under_review);
      sKeys.put("layout/view_timeline_social_components_0", R.layout.view_timeline_social_components);
      sKeys.put("layout/view_timeline_sticky_header_0", R.layout.view_timeline_sticky_header);
      // Last of 68 entries, one for each layout in layoutIds. A layout missing here would still
      // bind through getDataBinder, but getLayoutId would return 0 for its tag.
      sKeys.put("layout/wiki_article_item_view_0", R.layout.wiki_article_item_view);
    }
  }
}
