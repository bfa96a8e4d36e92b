/*
 * Maps this module's layouts to their data binding classes, so the androidx data binding runtime
 * can get a binding object for a view built from one of those layouts. A lookup first turns the
 * layout id into a small local number through INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder then uses
 * that number to pick one of three group methods, and the chosen switch checks the root view's tag
 * before constructing the binding. InnerLayoutIdLookup goes the other way, from tag string to
 * layout id, and InnerBrLookup turns variable ids into names. All tables are filled once during
 * class initialisation and only read afterwards.
 */
package com.rensanix.ringme;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import unnamed.ActivityEditUserInfoLayoutBinding;
import unnamed.ActivityIdolEventCommentLayoutBinding;
import unnamed.ActivityPickIdolLayoutBinding;
import unnamed.FragmentCloudEditLayoutBinding;
import unnamed.FragmentMineLayoutBinding;
import unnamed.ItemCreatePersonTimeLineSelEventLayoutBinding;
import unnamed.ItemGalleryVideoListGridLayoutBinding;
import unnamed.ItemIdolEventImageLayoutBinding;
import unnamed.ItemNineLayoutBinding;
import unnamed.ItemUploadNineLayoutBinding;
import unnamed.ActivityFansClubLayoutBinding;
import unnamed.ActivityIdolEventDetailsLayoutBinding;
import unnamed.ActivityReleaseCardLayoutBinding;
import unnamed.FragmentCutSameStyleLayoutBinding;
import unnamed.FragmentMyCollectionGalleryLayoutBinding;
import unnamed.ItemCreateTimeLineSelEventLayoutBinding;
import unnamed.ItemGalleryVideoListLayoutBinding;
import unnamed.ItemIdolEventListLayoutBinding;
import unnamed.ItemPersonDynamicLayoutBinding;
import unnamed.ItemVideoPlayListLayoutBinding;
import unnamed.ActivityAccountRegisterLayoutBinding;
import unnamed.ActivityGalleryCategoriesBinding;
import unnamed.ActivityIdolEventListLayoutBinding;
import unnamed.ActivitySplashLayoutBinding;
import unnamed.FragmentGalleryCategoriesImageLayoutBinding;
import unnamed.FragmentMyPublishGalleryLayoutBinding;
import unnamed.ItemCreateVideoPickIdolLayoutBinding;
import unnamed.ItemGalleryVideoPlayListLayoutBinding;
import unnamed.ItemIdolEventSelBarLayoutBinding;
import unnamed.ItemPickIdolGridLayoutBinding;
import unnamed.ItemWorkbenchLayoutBinding;
import unnamed.ActivityAddIdolEventLayoutBinding;
import unnamed.ActivityGalleryGifLayoutBinding;
import unnamed.ActivityIdolEventSelLayoutBinding;
import unnamed.ActivityTimelineLayoutBinding;
import unnamed.FragmentGalleryCategoriesVideoLayoutBinding;
import unnamed.FragmentPersonTimelineLayoutBinding;
import unnamed.ItemCutSameStyleLayoutBinding;
import unnamed.ItemHotPictureItemLayoutBinding;
import unnamed.ItemIdolEventSelLayoutBinding;
import unnamed.ItemPickIdolListLayoutBinding;
import unnamed.TabItemCommonLayoutBinding;
import unnamed.ActivityAddIdolEventNextLayoutBinding;
import unnamed.ActivityGalleryHomeLayoutBinding;
import unnamed.ActivityIdolEventVideoLayoutBinding;
import unnamed.ActivityTitleInputLayoutBinding;
import unnamed.FragmentGalleryImageListLayoutBinding;
import unnamed.FragmentSourceLibBinding;
import unnamed.ItemFansClubListBarLayoutBinding;
import unnamed.ItemHotPictureLayoutBinding;
import unnamed.ItemIdolEventVideoLayoutBinding;
import unnamed.ItemPublishDynamicLayoutBinding;
import unnamed.TabItemSocureLibLayoutBinding;
import unnamed.ActivitySettingBinding;
import unnamed.ActivityGetLikeListBinding;
import unnamed.ActivityIdolCircleBinding;
import unnamed.IdolCirclePublishBinding;
import unnamed.FragmentIdolCircleListBinding;
import unnamed.ActivityAuthFansClubLayoutBinding;
import unnamed.ActivityGallerySearchLayoutBinding;
import unnamed.ActivityImproveInfoLayoutBinding;
import unnamed.ActivityUserDynamicDetailsLayoutBinding;
import unnamed.FragmentGalleryVideoListLayoutBinding;
import unnamed.FragmentSourceLibCollectionLayoutBinding;
import unnamed.ItemFansClubListLayoutBinding;
import unnamed.ItemIdolBannerLayoutBinding;
import unnamed.ItemIdolEventVideoPlayLayoutBinding;
import unnamed.ItemReplyMsgLayoutBinding;
import unnamed.ActivityCardManagerLayoutBinding;
import unnamed.ActivityGallerySelEventLayoutBinding;
import unnamed.ActivityJoinFansClubLayoutBinding;
import unnamed.ActivityUserDynamicPublishLayoutBinding;
import unnamed.FragmentHdPictureLayoutBinding;
import unnamed.FragmentStarLayoutBinding;
import unnamed.ItemGalleryCategiruesImageLayoutBinding;
import unnamed.ItemIdolCardManagerLayoutBinding;
import unnamed.ItemIdolTimelineLayoutBinding;
import unnamed.ItemSelGalleryTypeLayoutBinding;
import unnamed.ActivityCardSelLayoutBinding;
import unnamed.ActivityGalleryUploadLayoutBinding;
import unnamed.ActivityLoginFirstPickIdolLayoutBinding;
import unnamed.ActivityVideoPlayListLayoutBinding;
import unnamed.FragmentIdolCreatePersonTimelineLayoutBinding;
import unnamed.FragmentWorkbenchLayoutBinding;
import unnamed.ItemGalleryGifListLayoutBinding;
import unnamed.ItemIdolCardSearchLayoutBinding;
import unnamed.ItemIdolTimelinePublishLayoutBinding;
import unnamed.ItemSelectIdolListLayoutBinding;
import unnamed.ActivityCloudEditBinding;
import unnamed.ActivityGalleryUploadNextLayoutBinding;
import unnamed.ActivityLoginLayoutBinding;
import unnamed.ActivityVideoPreviewLayoutBinding;
import unnamed.FragmentIdolCreateTimelineLayoutBinding;
import unnamed.ItemAllCategoriesLayoutBinding;
import unnamed.ItemGalleryImageListGridLayoutBinding;
import unnamed.ItemIdolCardSelLayoutBinding;
import unnamed.ItemImgAlbumLayoutBinding;
import unnamed.ItemSelectImageListLayoutBinding;
import unnamed.ActivityCommentMsgLayoutBinding;
import unnamed.ActivityGalleryVideoBinding;
import unnamed.ActivityMainBinding;
import unnamed.ActivityWebLayoutBinding;
import unnamed.FragmentIdolEventMaterialsLayoutBinding;
import unnamed.ItemCardSearchRecordLayoutBinding;
import unnamed.ItemGalleryImageListLayoutBinding;
import unnamed.ItemIdolCreatePersonTimeLineLayoutBinding;
import unnamed.ItemLastNewUploadLayoutBinding;
import unnamed.ItemSysMsgBarLayoutBinding;
import unnamed.ActivityCreateTimelineLayoutBinding;
import unnamed.ActivityIdoCardSearchLayoutBinding;
import unnamed.ActivityMobileLoginLayoutBinding;
import unnamed.BigGalleryImageBottomLayoutBinding;
import unnamed.FragmentIdolTimelineLayoutBinding;
import unnamed.ItemCloudEditCommonLayoutBinding;
import unnamed.ItemGallerySelEventLayoutBinding;
import unnamed.ItemIdolCreateTimeLineLayoutBinding;
import unnamed.ItemLocalImgLayoutBinding;
import unnamed.ItemTemplateVideoPlayListLayoutBinding;
import unnamed.ActivityCropImageLayoutBinding;
import unnamed.ActivityIdolCardCalenderLayoutBinding;
import unnamed.ActivityMyGalleryBinding;
import unnamed.BigImageBottomLayoutBinding;
import unnamed.FragmentLocalUploadBinding;
import unnamed.ItemCommentMessageLayoutBinding;
import unnamed.ItemGalleryTagLayoutBinding;
import unnamed.ItemIdolEventCommentDetailsLayoutBinding;
import unnamed.ItemMessageListLayoutBinding;
import unnamed.ItemTimeGalleryItemLayoutBinding;
import unnamed.ActivityEditCardLayoutBinding;
import unnamed.ActivityIdolEventCommentDetailsLayoutBinding;
import unnamed.ActivityMyPickIdolListLayoutBinding;
import unnamed.EmptyLayoutBinding;
import unnamed.FragmentMessageLayoutBinding;
import unnamed.ItemCommentMsgLayoutBinding;
import unnamed.ItemGalleryUploadSelEventLayoutBinding;
import unnamed.ItemIdolEventCommentLayoutBinding;
import unnamed.ItemMyPickIdolListLayoutBinding;
import unnamed.ItemTimeGalleryLayoutBinding;

/**
 * Each layout this class can bind needs five matching pieces: a LAYOUT_ constant, a put into
 * INTERNAL_LAYOUT_ID_LOOKUP, a case in the group method chosen by (constant - 1) / 50, a tag entry
 * in InnerLayoutIdLookup, and an import of its binding class. Without the lookup put,
 * getDataBinder returns null for that layout. A case placed in the wrong group method is never
 * reached, so the lookup falls through to null as well, with no error to point at the cause.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1, not 0, because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder reads 0 as "not one of this module's layouts". A layout numbered 0 could
   * therefore never be bound. The constants are compile-time ints so they can serve as case
   * labels. Each value must be unique, and two equal constants in the same switch fail to compile
   * as duplicate labels.
   */
  private static final int LAYOUT_ACTIVITYACCOUNTREGISTERLAYOUT = 1;

  private static final int LAYOUT_ACTIVITYADDIDOLEVENTLAYOUT = 2;

  private static final int LAYOUT_ACTIVITYADDIDOLEVENTNEXTLAYOUT = 3;

  private static final int LAYOUT_ACTIVITYAUTHFANSCLUBLAYOUT = 4;

  private static final int LAYOUT_ACTIVITYCARDMANAGERLAYOUT = 5;

  private static final int LAYOUT_ACTIVITYCARDSELLAYOUT = 6;

  /**
   * Each constant name is the layout name upper-cased with the underscores removed, so
   * activity_cloud_edit becomes ACTIVITYCLOUDEDIT. At runtime only the value 7 matters. It selects
   * group 0, because (7 - 1) / 50 = 0, and it selects the case inside that group.
   */
  private static final int LAYOUT_ACTIVITYCLOUDEDIT = 7;

  private static final int LAYOUT_ACTIVITYCOMMENTMSGLAYOUT = 8;

  private static final int LAYOUT_ACTIVITYCREATETIMELINELAYOUT = 9;

  private static final int LAYOUT_ACTIVITYCROPIMAGELAYOUT = 10;

  private static final int LAYOUT_ACTIVITYEDITCARDLAYOUT = 11;

  private static final int LAYOUT_ACTIVITYEDITUSERINFOLAYOUT = 12;

  private static final int LAYOUT_ACTIVITYFANSCLUBLAYOUT = 13;

  private static final int LAYOUT_ACTIVITYGALLERYCATEGORIES = 14;

  private static final int LAYOUT_ACTIVITYGALLERYGIFLAYOUT = 15;

  private static final int LAYOUT_ACTIVITYGALLERYHOMELAYOUT = 16;

  private static final int LAYOUT_ACTIVITYGALLERYSEARCHLAYOUT = 17;

  private static final int LAYOUT_ACTIVITYGALLERYSELEVENTLAYOUT = 18;

  private static final int LAYOUT_ACTIVITYGALLERYUPLOADLAYOUT = 19;

  private static final int LAYOUT_ACTIVITYGALLERYUPLOADNEXTLAYOUT = 20;

  private static final int LAYOUT_ACTIVITYGALLERYVIDEO = 21;

  private static final int LAYOUT_ACTIVITYIDOCARDSEARCHLAYOUT = 22;

  private static final int LAYOUT_ACTIVITYIDOLCARDCALENDERLAYOUT = 23;

  private static final int LAYOUT_ACTIVITYIDOLEVENTCOMMENTDETAILSLAYOUT = 24;

  private static final int LAYOUT_ACTIVITYIDOLEVENTCOMMENTLAYOUT = 25;

  private static final int LAYOUT_ACTIVITYIDOLEVENTDETAILSLAYOUT = 26;

  private static final int LAYOUT_ACTIVITYIDOLEVENTLISTLAYOUT = 27;

  private static final int LAYOUT_ACTIVITYIDOLEVENTSELLAYOUT = 28;

  private static final int LAYOUT_ACTIVITYIDOLEVENTVIDEOLAYOUT = 29;

  private static final int LAYOUT_ACTIVITYIMPROVEINFOLAYOUT = 30;

  private static final int LAYOUT_ACTIVITYJOINFANSCLUBLAYOUT = 31;

  private static final int LAYOUT_ACTIVITYLOGINFIRSTPICKIDOLLAYOUT = 32;

  private static final int LAYOUT_ACTIVITYLOGINLAYOUT = 33;

  /**
   * The value 34 is what the activity_main entry in INTERNAL_LAYOUT_ID_LOOKUP stores. Changing it
   * means changing nothing else, because the put and the case label both refer to this constant by
   * name. The value only has to stay within 1 to 50 to remain in getDataBinderGroup0.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 34;

  private static final int LAYOUT_ACTIVITYMOBILELOGINLAYOUT = 35;

  private static final int LAYOUT_ACTIVITYMYGALLERY = 36;

  private static final int LAYOUT_ACTIVITYMYPICKIDOLLISTLAYOUT = 37;

  private static final int LAYOUT_ACTIVITYPICKIDOLLAYOUT = 38;

  private static final int LAYOUT_ACTIVITYRELEASECARDLAYOUT = 39;

  private static final int LAYOUT_ACTIVITYSPLASHLAYOUT = 40;

  private static final int LAYOUT_ACTIVITYTIMELINELAYOUT = 41;

  private static final int LAYOUT_ACTIVITYTITLEINPUTLAYOUT = 42;

  private static final int LAYOUT_ACTIVITYUSERDYNAMICDETAILSLAYOUT = 43;

  private static final int LAYOUT_ACTIVITYUSERDYNAMICPUBLISHLAYOUT = 44;

  private static final int LAYOUT_ACTIVITYVIDEOPLAYLISTLAYOUT = 45;

  private static final int LAYOUT_ACTIVITYVIDEOPREVIEWLAYOUT = 46;

  private static final int LAYOUT_ACTIVITYWEBLAYOUT = 47;

  private static final int LAYOUT_BIGGALLERYIMAGEBOTTOMLAYOUT = 48;

  private static final int LAYOUT_BIGIMAGEBOTTOMLAYOUT = 49;

  /**
   * Number 50 is the last one routed to getDataBinderGroup0, since (50 - 1) / 50 = 0. The constant
   * on the next line, 51, gives 50 / 50 = 1. Renumbering anything near this boundary means moving
   * its case into the other group method too.
   */
  private static final int LAYOUT_EMPTYLAYOUT = 50;

  /**
   * This is the first number of the second group. getDataBinderGroup1 holds the cases for 51
   * through 100, and it is reached only for numbers in that range.
   */
  private static final int LAYOUT_FRAGMENTCLOUDEDITLAYOUT = 51;

  private static final int LAYOUT_FRAGMENTCUTSAMESTYLELAYOUT = 52;

  private static final int LAYOUT_FRAGMENTGALLERYCATEGORIESIMAGELAYOUT = 53;

  private static final int LAYOUT_FRAGMENTGALLERYCATEGORIESVIDEOLAYOUT = 54;

  private static final int LAYOUT_FRAGMENTGALLERYIMAGELISTLAYOUT = 55;

  private static final int LAYOUT_FRAGMENTGALLERYVIDEOLISTLAYOUT = 56;

  private static final int LAYOUT_FRAGMENTHDPICTURELAYOUT = 57;

  private static final int LAYOUT_FRAGMENTIDOLCREATEPERSONTIMELINELAYOUT = 58;

  private static final int LAYOUT_FRAGMENTIDOLCREATETIMELINELAYOUT = 59;

  private static final int LAYOUT_FRAGMENTIDOLEVENTMATERIALSLAYOUT = 60;

  private static final int LAYOUT_FRAGMENTIDOLTIMELINELAYOUT = 61;

  private static final int LAYOUT_FRAGMENTLOCALUPLOAD = 62;

  private static final int LAYOUT_FRAGMENTMESSAGELAYOUT = 63;

  private static final int LAYOUT_FRAGMENTMINELAYOUT = 64;

  private static final int LAYOUT_FRAGMENTMYCOLLECTIONGALLERYLAYOUT = 65;

  private static final int LAYOUT_FRAGMENTMYPUBLISHGALLERYLAYOUT = 66;

  private static final int LAYOUT_FRAGMENTPERSONTIMELINELAYOUT = 67;

  private static final int LAYOUT_FRAGMENTSOURCELIB = 68;

  private static final int LAYOUT_FRAGMENTSOURCELIBCOLLECTIONLAYOUT = 69;

  private static final int LAYOUT_FRAGMENTSTARLAYOUT = 70;

  private static final int LAYOUT_FRAGMENTWORKBENCHLAYOUT = 71;

  /**
   * Item layouts begin at 72, inside group 1 alongside the fragment layouts. They continue past
   * 100 into group 2. The split follows the number alone, not the kind of layout, so items are
   * spread over two group methods.
   */
  private static final int LAYOUT_ITEMALLCATEGORIESLAYOUT = 72;

  private static final int LAYOUT_ITEMCARDSEARCHRECORDLAYOUT = 73;

  private static final int LAYOUT_ITEMCLOUDEDITCOMMONLAYOUT = 74;

  private static final int LAYOUT_ITEMCOMMENTMESSAGELAYOUT = 75;

  private static final int LAYOUT_ITEMCOMMENTMSGLAYOUT = 76;

  private static final int LAYOUT_ITEMCREATEPERSONTIMELINESELEVENTLAYOUT = 77;

  private static final int LAYOUT_ITEMCREATETIMELINESELEVENTLAYOUT = 78;

  private static final int LAYOUT_ITEMCREATEVIDEOPICKIDOLLAYOUT = 79;

  private static final int LAYOUT_ITEMCUTSAMESTYLELAYOUT = 80;

  private static final int LAYOUT_ITEMFANSCLUBLISTBARLAYOUT = 81;

  private static final int LAYOUT_ITEMFANSCLUBLISTLAYOUT = 82;

  private static final int LAYOUT_ITEMGALLERYCATEGIRUESIMAGELAYOUT = 83;

  private static final int LAYOUT_ITEMGALLERYGIFLISTLAYOUT = 84;

  private static final int LAYOUT_ITEMGALLERYIMAGELISTGRIDLAYOUT = 85;

  private static final int LAYOUT_ITEMGALLERYIMAGELISTLAYOUT = 86;

  private static final int LAYOUT_ITEMGALLERYSELEVENTLAYOUT = 87;

  private static final int LAYOUT_ITEMGALLERYTAGLAYOUT = 88;

  private static final int LAYOUT_ITEMGALLERYUPLOADSELEVENTLAYOUT = 89;

  private static final int LAYOUT_ITEMGALLERYVIDEOLISTGRIDLAYOUT = 90;

  private static final int LAYOUT_ITEMGALLERYVIDEOLISTLAYOUT = 91;

  private static final int LAYOUT_ITEMGALLERYVIDEOPLAYLISTLAYOUT = 92;

  private static final int LAYOUT_ITEMHOTPICTUREITEMLAYOUT = 93;

  private static final int LAYOUT_ITEMHOTPICTURELAYOUT = 94;

  private static final int LAYOUT_ITEMIDOLBANNERLAYOUT = 95;

  private static final int LAYOUT_ITEMIDOLCARDMANAGERLAYOUT = 96;

  private static final int LAYOUT_ITEMIDOLCARDSEARCHLAYOUT = 97;

  private static final int LAYOUT_ITEMIDOLCARDSELLAYOUT = 98;

  private static final int LAYOUT_ITEMIDOLCREATEPERSONTIMELINELAYOUT = 99;

  /**
   * 100 is the top of group 1, because (100 - 1) / 50 = 1. The next constant, 101, gives 100 / 50
   * = 2 and is handled by getDataBinderGroup2.
   */
  private static final int LAYOUT_ITEMIDOLCREATETIMELINELAYOUT = 100;

  /**
   * Group 2 starts here and runs to the highest constant, 138. With 50 numbers per group it has
   * room up to 150. Beyond that, getDataBinder would compute group 3, for which it has no branch.
   */
  private static final int LAYOUT_ITEMIDOLEVENTCOMMENTDETAILSLAYOUT = 101;

  private static final int LAYOUT_ITEMIDOLEVENTCOMMENTLAYOUT = 102;

  private static final int LAYOUT_ITEMIDOLEVENTIMAGELAYOUT = 103;

  private static final int LAYOUT_ITEMIDOLEVENTLISTLAYOUT = 104;

  private static final int LAYOUT_ITEMIDOLEVENTSELBARLAYOUT = 105;

  private static final int LAYOUT_ITEMIDOLEVENTSELLAYOUT = 106;

  private static final int LAYOUT_ITEMIDOLEVENTVIDEOLAYOUT = 107;

  private static final int LAYOUT_ITEMIDOLEVENTVIDEOPLAYLAYOUT = 108;

  private static final int LAYOUT_ITEMIDOLTIMELINELAYOUT = 109;

  private static final int LAYOUT_ITEMIDOLTIMELINEPUBLISHLAYOUT = 110;

  private static final int LAYOUT_ITEMIMGALBUMLAYOUT = 111;

  private static final int LAYOUT_ITEMLASTNEWUPLOADLAYOUT = 112;

  private static final int LAYOUT_ITEMLOCALIMGLAYOUT = 113;

  private static final int LAYOUT_ITEMMESSAGELISTLAYOUT = 114;

  private static final int LAYOUT_ITEMMYPICKIDOLLISTLAYOUT = 115;

  private static final int LAYOUT_ITEMNINELAYOUT = 116;

  private static final int LAYOUT_ITEMPERSONDYNAMICLAYOUT = 117;

  private static final int LAYOUT_ITEMPICKIDOLGRIDLAYOUT = 118;

  private static final int LAYOUT_ITEMPICKIDOLLISTLAYOUT = 119;

  private static final int LAYOUT_ITEMPUBLISHDYNAMICLAYOUT = 120;

  private static final int LAYOUT_ITEMREPLYMSGLAYOUT = 121;

  private static final int LAYOUT_ITEMSELGALLERYTYPELAYOUT = 122;

  private static final int LAYOUT_ITEMSELECTIDOLLISTLAYOUT = 123;

  private static final int LAYOUT_ITEMSELECTIMAGELISTLAYOUT = 124;

  private static final int LAYOUT_ITEMSYSMSGBARLAYOUT = 125;

  private static final int LAYOUT_ITEMTEMPLATEVIDEOPLAYLISTLAYOUT = 126;

  private static final int LAYOUT_ITEMTIMEGALLERYITEMLAYOUT = 127;

  private static final int LAYOUT_ITEMTIMEGALLERYLAYOUT = 128;

  private static final int LAYOUT_ITEMUPLOADNINELAYOUT = 129;

  private static final int LAYOUT_ITEMVIDEOPLAYLISTLAYOUT = 130;

  private static final int LAYOUT_ITEMWORKBENCHLAYOUT = 131;

  private static final int LAYOUT_TABITEMCOMMONLAYOUT = 132;

  /**
   * The numbers 1 to 133 follow the alphabetical order of the layout names, while 134 to 138 do
   * not. Nothing depends on that order. Grouping and lookups use only the numeric value, so a new
   * layout can take the next free number wherever its name would sort.
   */
  private static final int LAYOUT_TABITEMSOCURELIBLAYOUT = 133;

  // The settings and received-likes screens (SettingActivity, GetLikeListActivity).
  private static final int LAYOUT_ACTIVITYSETTING = 134;

  private static final int LAYOUT_ACTIVITYGETLIKELIST = 135;

  // The idol circle's screens.
  private static final int LAYOUT_ACTIVITYIDOLCIRCLE = 136;

  private static final int LAYOUT_IDOLCIRCLEPUBLISH = 137;

  /**
   * 138 is the highest number in use, so getDataBinderGroup2 covers 101 to 138. A new layout given
   * 139 would also belong in that method, since (139 - 1) / 50 = 2.
   */
  private static final int LAYOUT_FRAGMENTIDOLCIRCLELIST = 138;

  /**
   * Keyed by R.layout value, with the local number as the value. The static block below fills it
   * once when the class initialises, and afterwards both getDataBinder overloads only read it. Any
   * key that was never put reads back as 0, which is how layouts of other modules are told apart.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(133);

  static {
    // Each put pairs one R.layout value with its local constant. The constant must be the one
    // whose case sits in the matching group method. For example, activity_account_register_layout
    // maps to 1, and (1 - 1) / 50 = 0 routes its lookups to getDataBinderGroup0, where that case
    // is found first in the switch.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account_register_layout, LAYOUT_ACTIVITYACCOUNTREGISTERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_idol_event_layout, LAYOUT_ACTIVITYADDIDOLEVENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_idol_event_next_layout, LAYOUT_ACTIVITYADDIDOLEVENTNEXTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_auth_fans_club_layout, LAYOUT_ACTIVITYAUTHFANSCLUBLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_card_manager_layout, LAYOUT_ACTIVITYCARDMANAGERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_card_sel_layout, LAYOUT_ACTIVITYCARDSELLAYOUT);
    // activity_cloud_edit has no _layout suffix, so its expected tag is
    // "layout/activity_cloud_edit_0". The tag is built from the layout name exactly as written,
    // whatever naming pattern its neighbours use.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cloud_edit, LAYOUT_ACTIVITYCLOUDEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_comment_msg_layout, LAYOUT_ACTIVITYCOMMENTMSGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_create_timeline_layout, LAYOUT_ACTIVITYCREATETIMELINELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_crop_image_layout, LAYOUT_ACTIVITYCROPIMAGELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_card_layout, LAYOUT_ACTIVITYEDITCARDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_user_info_layout, LAYOUT_ACTIVITYEDITUSERINFOLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_fans_club_layout, LAYOUT_ACTIVITYFANSCLUBLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gallery_categories, LAYOUT_ACTIVITYGALLERYCATEGORIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gallery_gif_layout, LAYOUT_ACTIVITYGALLERYGIFLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gallery_home_layout, LAYOUT_ACTIVITYGALLERYHOMELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gallery_search_layout, LAYOUT_ACTIVITYGALLERYSEARCHLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gallery_sel_event_layout, LAYOUT_ACTIVITYGALLERYSELEVENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gallery_upload_layout, LAYOUT_ACTIVITYGALLERYUPLOADLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gallery_upload_next_layout, LAYOUT_ACTIVITYGALLERYUPLOADNEXTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gallery_video, LAYOUT_ACTIVITYGALLERYVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ido_card_search_layout, LAYOUT_ACTIVITYIDOCARDSEARCHLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_idol_card_calender_layout, LAYOUT_ACTIVITYIDOLCARDCALENDERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_idol_event_comment_details_layout, LAYOUT_ACTIVITYIDOLEVENTCOMMENTDETAILSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_idol_event_comment_layout, LAYOUT_ACTIVITYIDOLEVENTCOMMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_idol_event_details_layout, LAYOUT_ACTIVITYIDOLEVENTDETAILSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_idol_event_list_layout, LAYOUT_ACTIVITYIDOLEVENTLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_idol_event_sel_layout, LAYOUT_ACTIVITYIDOLEVENTSELLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_idol_event_video_layout, LAYOUT_ACTIVITYIDOLEVENTVIDEOLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_improve_info_layout, LAYOUT_ACTIVITYIMPROVEINFOLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_join_fans_club_layout, LAYOUT_ACTIVITYJOINFANSCLUBLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_first_pick_idol_layout, LAYOUT_ACTIVITYLOGINFIRSTPICKIDOLLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_layout, LAYOUT_ACTIVITYLOGINLAYOUT);
    // activity_main maps to 34, and (34 - 1) / 50 = 0 sends lookups for it to getDataBinderGroup0.
    // Calling put again with the same R.layout key would replace the stored number rather than add
    // a second entry.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mobile_login_layout, LAYOUT_ACTIVITYMOBILELOGINLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_gallery, LAYOUT_ACTIVITYMYGALLERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_pick_idol_list_layout, LAYOUT_ACTIVITYMYPICKIDOLLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pick_idol_layout, LAYOUT_ACTIVITYPICKIDOLLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_release_card_layout, LAYOUT_ACTIVITYRELEASECARDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash_layout, LAYOUT_ACTIVITYSPLASHLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_timeline_layout, LAYOUT_ACTIVITYTIMELINELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_title_input_layout, LAYOUT_ACTIVITYTITLEINPUTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_dynamic_details_layout, LAYOUT_ACTIVITYUSERDYNAMICDETAILSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_dynamic_publish_layout, LAYOUT_ACTIVITYUSERDYNAMICPUBLISHLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_play_list_layout, LAYOUT_ACTIVITYVIDEOPLAYLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_preview_layout, LAYOUT_ACTIVITYVIDEOPREVIEWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_layout, LAYOUT_ACTIVITYWEBLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.big_gallery_image_bottom_layout, LAYOUT_BIGGALLERYIMAGEBOTTOMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.big_image_bottom_layout, LAYOUT_BIGIMAGEBOTTOMLAYOUT);
    // empty_layout takes 50, the last slot of group 0. fragment_cloud_edit_layout on the next line
    // takes 51, the first slot of group 1. The order of these puts has no effect, because
    // SparseIntArray keeps its keys sorted internally.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.empty_layout, LAYOUT_EMPTYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cloud_edit_layout, LAYOUT_FRAGMENTCLOUDEDITLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cut_same_style_layout, LAYOUT_FRAGMENTCUTSAMESTYLELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gallery_categories_image_layout, LAYOUT_FRAGMENTGALLERYCATEGORIESIMAGELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gallery_categories_video_layout, LAYOUT_FRAGMENTGALLERYCATEGORIESVIDEOLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gallery_image_list_layout, LAYOUT_FRAGMENTGALLERYIMAGELISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gallery_video_list_layout, LAYOUT_FRAGMENTGALLERYVIDEOLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hd_picture_layout, LAYOUT_FRAGMENTHDPICTURELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_idol_create_person_timeline_layout, LAYOUT_FRAGMENTIDOLCREATEPERSONTIMELINELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_idol_create_timeline_layout, LAYOUT_FRAGMENTIDOLCREATETIMELINELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_idol_event_materials_layout, LAYOUT_FRAGMENTIDOLEVENTMATERIALSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_idol_timeline_layout, LAYOUT_FRAGMENTIDOLTIMELINELAYOUT);
    // fragment_local_upload maps to 62, which (62 - 1) / 50 = 1 places in getDataBinderGroup1. Its
    // expected tag is "layout/fragment_local_upload_0".
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_local_upload, LAYOUT_FRAGMENTLOCALUPLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_message_layout, LAYOUT_FRAGMENTMESSAGELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine_layout, LAYOUT_FRAGMENTMINELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_collection_gallery_layout, LAYOUT_FRAGMENTMYCOLLECTIONGALLERYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_publish_gallery_layout, LAYOUT_FRAGMENTMYPUBLISHGALLERYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_person_timeline_layout, LAYOUT_FRAGMENTPERSONTIMELINELAYOUT);
    // fragment_source_lib (68) and fragment_source_lib_collection_layout (69) are separate keys
    // with separate numbers. A tag that matches one of them never satisfies the other's case,
    // because each comparison is against the full string.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_source_lib, LAYOUT_FRAGMENTSOURCELIB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_source_lib_collection_layout, LAYOUT_FRAGMENTSOURCELIBCOLLECTIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_star_layout, LAYOUT_FRAGMENTSTARLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_workbench_layout, LAYOUT_FRAGMENTWORKBENCHLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_all_categories_layout, LAYOUT_ITEMALLCATEGORIESLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_card_search_record_layout, LAYOUT_ITEMCARDSEARCHRECORDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cloud_edit_common_layout, LAYOUT_ITEMCLOUDEDITCOMMONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_comment_message_layout, LAYOUT_ITEMCOMMENTMESSAGELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_comment_msg_layout, LAYOUT_ITEMCOMMENTMSGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_create_person_time_line_sel_event_layout, LAYOUT_ITEMCREATEPERSONTIMELINESELEVENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_create_time_line_sel_event_layout, LAYOUT_ITEMCREATETIMELINESELEVENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_create_video_pick_idol_layout, LAYOUT_ITEMCREATEVIDEOPICKIDOLLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cut_same_style_layout, LAYOUT_ITEMCUTSAMESTYLELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_fans_club_list_bar_layout, LAYOUT_ITEMFANSCLUBLISTBARLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_fans_club_list_layout, LAYOUT_ITEMFANSCLUBLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_gallery_categirues_image_layout, LAYOUT_ITEMGALLERYCATEGIRUESIMAGELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_gallery_gif_list_layout, LAYOUT_ITEMGALLERYGIFLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_gallery_image_list_grid_layout, LAYOUT_ITEMGALLERYIMAGELISTGRIDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_gallery_image_list_layout, LAYOUT_ITEMGALLERYIMAGELISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_gallery_sel_event_layout, LAYOUT_ITEMGALLERYSELEVENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_gallery_tag_layout, LAYOUT_ITEMGALLERYTAGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_gallery_upload_sel_event_layout, LAYOUT_ITEMGALLERYUPLOADSELEVENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_gallery_video_list_grid_layout, LAYOUT_ITEMGALLERYVIDEOLISTGRIDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_gallery_video_list_layout, LAYOUT_ITEMGALLERYVIDEOLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_gallery_video_play_list_layout, LAYOUT_ITEMGALLERYVIDEOPLAYLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_hot_picture_item_layout, LAYOUT_ITEMHOTPICTUREITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_hot_picture_layout, LAYOUT_ITEMHOTPICTURELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_idol_banner_layout, LAYOUT_ITEMIDOLBANNERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_idol_card_manager_layout, LAYOUT_ITEMIDOLCARDMANAGERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_idol_card_search_layout, LAYOUT_ITEMIDOLCARDSEARCHLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_idol_card_sel_layout, LAYOUT_ITEMIDOLCARDSELLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_idol_create_person_time_line_layout, LAYOUT_ITEMIDOLCREATEPERSONTIMELINELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_idol_create_time_line_layout, LAYOUT_ITEMIDOLCREATETIMELINELAYOUT);
    // item_idol_event_comment_details_layout takes 101, so it is dispatched to
    // getDataBinderGroup2. The item layouts just above it, up to 100, go to getDataBinderGroup1
    // instead.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_idol_event_comment_details_layout, LAYOUT_ITEMIDOLEVENTCOMMENTDETAILSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_idol_event_comment_layout, LAYOUT_ITEMIDOLEVENTCOMMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_idol_event_image_layout, LAYOUT_ITEMIDOLEVENTIMAGELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_idol_event_list_layout, LAYOUT_ITEMIDOLEVENTLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_idol_event_sel_bar_layout, LAYOUT_ITEMIDOLEVENTSELBARLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_idol_event_sel_layout, LAYOUT_ITEMIDOLEVENTSELLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_idol_event_video_layout, LAYOUT_ITEMIDOLEVENTVIDEOLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_idol_event_video_play_layout, LAYOUT_ITEMIDOLEVENTVIDEOPLAYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_idol_timeline_layout, LAYOUT_ITEMIDOLTIMELINELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_idol_timeline_publish_layout, LAYOUT_ITEMIDOLTIMELINEPUBLISHLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_img_album_layout, LAYOUT_ITEMIMGALBUMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_last_new_upload_layout, LAYOUT_ITEMLASTNEWUPLOADLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_local_img_layout, LAYOUT_ITEMLOCALIMGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message_list_layout, LAYOUT_ITEMMESSAGELISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_pick_idol_list_layout, LAYOUT_ITEMMYPICKIDOLLISTLAYOUT);
    // item_nine_layout maps to 116, and (116 - 1) / 50 = 2 places it in group 2.
    // item_upload_nine_layout is a separate layout with its own number, 129, and its own tag
    // string.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_nine_layout, LAYOUT_ITEMNINELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_person_dynamic_layout, LAYOUT_ITEMPERSONDYNAMICLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pick_idol_grid_layout, LAYOUT_ITEMPICKIDOLGRIDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pick_idol_list_layout, LAYOUT_ITEMPICKIDOLLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_publish_dynamic_layout, LAYOUT_ITEMPUBLISHDYNAMICLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_reply_msg_layout, LAYOUT_ITEMREPLYMSGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sel_gallery_type_layout, LAYOUT_ITEMSELGALLERYTYPELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_select_idol_list_layout, LAYOUT_ITEMSELECTIDOLLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_select_image_list_layout, LAYOUT_ITEMSELECTIMAGELISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sys_msg_bar_layout, LAYOUT_ITEMSYSMSGBARLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_template_video_play_list_layout, LAYOUT_ITEMTEMPLATEVIDEOPLAYLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_time_gallery_item_layout, LAYOUT_ITEMTIMEGALLERYITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_time_gallery_layout, LAYOUT_ITEMTIMEGALLERYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_upload_nine_layout, LAYOUT_ITEMUPLOADNINELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_video_play_list_layout, LAYOUT_ITEMVIDEOPLAYLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_workbench_layout, LAYOUT_ITEMWORKBENCHLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tab_item_common_layout, LAYOUT_TABITEMCOMMONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tab_item_socure_lib_layout, LAYOUT_TABITEMSOCURELIBLAYOUT);
    // The last five puts follow the same pattern for the numbers 134 to 138. All five land in
    // group 2, because (134 - 1) / 50 and (138 - 1) / 50 both equal 2.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_get_like_list, LAYOUT_ACTIVITYGETLIKELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_idol_circle, LAYOUT_ACTIVITYIDOLCIRCLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.idol_circle_publish, LAYOUT_IDOLCIRCLEPUBLISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_idol_circle_list, LAYOUT_FRAGMENTIDOLCIRCLELIST);
  }

  /**
   * Returns a new list with one mapper per dependent module. The data binding runtime queries each
   * mapper in turn, so through this list it can also bind layouts and resolve variable names that
   * belong to those modules. Because a fresh list and fresh mapper objects are built on every
   * call, the caller may keep or change the result without affecting later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 6 matches the six add calls below. It is only a sizing hint, so adding a
    // seventh mapper still works and the list grows as needed.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    // The first entry is the androidx base adapters mapper, and the other entries follow in the
    // order they are added. This method does no deduplication, so listing a module twice would
    // make the runtime hold two mappers for it.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.evlarix.base.DataBinderMapperImpl());
    result.add(new com.evlarix.common.DataBinderMapperImpl());
    result.add(new com.evlarix.video.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.huantansheng.easyphotos.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for one root view. The layout id becomes a local number, the view must
   * carry a tag, and the number picks the group method that checks the tag and constructs the
   * binding. An id from another module gives null. A known id with a missing tag throws
   * RuntimeException, and a known id with the wrong tag throws IllegalArgumentException from the
   * group method.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a key it does not hold, such as a layout id that belongs to
    // another module or a value of 0 itself.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // This test is what separates this module's layouts from all others. No tag is read for
    // unknown ids, so a view without a tag fails here only when its layout is one of this
    // module's.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A null tag is rejected before grouping. Otherwise the group method would compare the
      // expected string with null, get false from equals, and throw IllegalArgumentException with
      // "Received: null". Checking here gives the distinct "view must have a tag" message instead.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are dispatched in groups of 50
      int group = (localizedLayoutId - 1) / 50;
      // Worked examples: fragment_mine_layout has local number 64, so (64 - 1) / 50 = 1 and
      // getDataBinderGroup1 is called. empty_layout is 50, giving 49 / 50 = 0.
      // fragment_idol_circle_list is 138, giving 137 / 50 = 2. Integer division of these positive
      // values rounds down, so each group spans exactly 50 numbers.
      if (group == 0) {
        return getDataBinderGroup0(component, view, localizedLayoutId, tag);
      }
      // Group 1 covers local numbers 51 to 100. Its method is called with the same component, view
      // and tag that were passed in or read above.
      if (group == 1) {
        return getDataBinderGroup1(component, view, localizedLayoutId, tag);
      }
      // Group 2 is the last branch. A local number above 150 would give group 3, which no branch
      // handles, so that call would fall through to return null.
      if (group == 2) {
        return getDataBinderGroup2(component, view, localizedLayoutId, tag);
      }
    }
    // Reached for ids this class does not know, and for any group number without a branch.
    // Returning null, rather than throwing, lets the runtime try the other mappers returned by
    // collectDependencies.
    return null;
  }

  /**
   * Overload for layouts whose root consists of several views, with the first view expected to
   * carry the tag. A null or empty array returns null before any lookup. For a known layout id, a
   * missing tag on views[0] throws RuntimeException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The || evaluates left to right, so views.length is never read when views is null. The length
    // check also keeps views[0] below from throwing ArrayIndexOutOfBoundsException on an empty
    // array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as in the single-view overload. Unknown ids read as 0, and the tag check below
    // is skipped for them entirely.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined. Tags on the other views in the array are not read
      // by this method.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverses the tag check. Given a root tag such as "layout/activity_main_0", it returns the
   * R.layout value stored in InnerLayoutIdLookup, or 0 when the tag is null or not in the table.
   * Returning 0 rather than throwing lets the runtime treat the tag as belonging to another module
   * and ask that module's mapper.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag is answered early with 0. The table holds no null key, so a lookup with null
    // would also end in 0, and this check simply skips that lookup.
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns an Integer, which is null when the tag string was never put into the
    // table.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Returning tmpVal directly as an int would unbox null and throw NullPointerException for an
    // unknown tag. Mapping null to 0 first avoids that, so an unknown tag returns the same 0 as a
    // null one.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Name of a layout variable id (BR), for DataBindingUtil.convertBrIdToString. Ids this module does not know give
   * null, so MergedDataBinderMapper asks the next mapper.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get with a single argument returns null for a missing key, and that is where the
    // null for unknown ids comes from. For example, BR.item yields "item", while an id not put
    // below yields null.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * A nested holder for the variable-name table. As a separate static class, it is initialised
   * when convertBrIdToString first reads InnerBrLookup.sKeys, not when DataBinderMapperImpl itself
   * initialises. Building the outer class alone therefore never fills this table.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 14 equals the fourteen puts below. Keys are BR values and values are the
     * variable names as plain strings. Those strings are exactly what convertBrIdToString returns,
     * so any change here changes what its callers see.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(14);

    static {
      // _all is entered alongside the ordinary variable names, so its id resolves to the string
      // "_all" like any other entry.
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.card, "card");
      sKeys.put(BR.editable, "editable");
      sKeys.put(BR.hasSchemes, "hasSchemes");
      sKeys.put(BR.hideRemoveIcon, "hideRemoveIcon");
      sKeys.put(BR.info, "info");
      sKeys.put(BR.item, "item");
      sKeys.put(BR.loading, "loading");
      sKeys.put(BR.playing, "playing");
      sKeys.put(BR.upload, "upload");
      sKeys.put(BR.url, "url");
      // vm and viewModel are separate keys with their own ids, so each resolves to its own name. A
      // second put for the same id would replace the earlier string rather than keep both.
      sKeys.put(BR.vm, "vm");
      sKeys.put(BR.viewModel, "viewModel");
      sKeys.put(BR.listViewModel, "listViewModel");
    }
  }

  /**
   * Handles local numbers 1 to 50. In each case the tag must equal one exact string, and only then
   * is that layout's binding class constructed from the component and view. A non-matching tag
   * throws IllegalArgumentException naming the layout and echoing what was received. Because the
   * method is public, a direct caller passing a null tag gets that IllegalArgumentException, not
   * the RuntimeException that getDataBinder raises.
   */
  public final ViewDataBinding getDataBinderGroup0(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    // The switch is on the local number, not on the R.layout value. That lets the case labels be
    // the small LAYOUT_ constants, which are fixed compile-time values.
    switch(localizedLayoutId) {
      case  LAYOUT_ACTIVITYACCOUNTREGISTERLAYOUT: {
        // The literal sits on the left of equals, so a tag of any type, including a non-String
        // object, is compared without a cast or a null check. Anything other than this exact
        // string counts as a mismatch.
        if ("layout/activity_account_register_layout_0".equals(tag)) {
          // Construction happens only after the tag matches. A view built from a different layout,
          // which carries a different tag, never receives this layout's binding class.
          return new ActivityAccountRegisterLayoutBinding(component, view);
        }
        // Throwing here, rather than returning null, separates "known layout, wrong view" from
        // "unknown layout", which returns null. The message joins the tag with +, so it shows the
        // tag's toString text.
        throw new IllegalArgumentException("The tag for activity_account_register_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADDIDOLEVENTLAYOUT: {
        if ("layout/activity_add_idol_event_layout_0".equals(tag)) {
          return new ActivityAddIdolEventLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_idol_event_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADDIDOLEVENTNEXTLAYOUT: {
        if ("layout/activity_add_idol_event_next_layout_0".equals(tag)) {
          return new ActivityAddIdolEventNextLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_idol_event_next_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAUTHFANSCLUBLAYOUT: {
        if ("layout/activity_auth_fans_club_layout_0".equals(tag)) {
          return new ActivityAuthFansClubLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_auth_fans_club_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCARDMANAGERLAYOUT: {
        if ("layout/activity_card_manager_layout_0".equals(tag)) {
          return new ActivityCardManagerLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_card_manager_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCARDSELLAYOUT: {
        if ("layout/activity_card_sel_layout_0".equals(tag)) {
          return new ActivityCardSelLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_card_sel_layout is invalid. Received: " + tag);
      }
      // The expected tag here lacks a _layout suffix because the layout name, activity_cloud_edit,
      // lacks one. Each tag literal must copy its layout name exactly.
      case  LAYOUT_ACTIVITYCLOUDEDIT: {
        if ("layout/activity_cloud_edit_0".equals(tag)) {
          return new ActivityCloudEditBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_cloud_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOMMENTMSGLAYOUT: {
        if ("layout/activity_comment_msg_layout_0".equals(tag)) {
          return new ActivityCommentMsgLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_comment_msg_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCREATETIMELINELAYOUT: {
        if ("layout/activity_create_timeline_layout_0".equals(tag)) {
          return new ActivityCreateTimelineLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_create_timeline_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCROPIMAGELAYOUT: {
        if ("layout/activity_crop_image_layout_0".equals(tag)) {
          return new ActivityCropImageLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_crop_image_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEDITCARDLAYOUT: {
        if ("layout/activity_edit_card_layout_0".equals(tag)) {
          return new ActivityEditCardLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_edit_card_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEDITUSERINFOLAYOUT: {
        if ("layout/activity_edit_user_info_layout_0".equals(tag)) {
          return new ActivityEditUserInfoLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_edit_user_info_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFANSCLUBLAYOUT: {
        if ("layout/activity_fans_club_layout_0".equals(tag)) {
          return new ActivityFansClubLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_fans_club_layout is invalid. Received: " + tag);
      }
      // activity_gallery_categories, number 14, follows the same check. Its tag literal, its
      // InnerLayoutIdLookup key and its lookup put must all name the layout identically for the
      // check to succeed.
      case  LAYOUT_ACTIVITYGALLERYCATEGORIES: {
        if ("layout/activity_gallery_categories_0".equals(tag)) {
          return new ActivityGalleryCategoriesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_gallery_categories is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGALLERYGIFLAYOUT: {
        if ("layout/activity_gallery_gif_layout_0".equals(tag)) {
          return new ActivityGalleryGifLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_gallery_gif_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGALLERYHOMELAYOUT: {
        if ("layout/activity_gallery_home_layout_0".equals(tag)) {
          return new ActivityGalleryHomeLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_gallery_home_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGALLERYSEARCHLAYOUT: {
        if ("layout/activity_gallery_search_layout_0".equals(tag)) {
          return new ActivityGallerySearchLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_gallery_search_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGALLERYSELEVENTLAYOUT: {
        if ("layout/activity_gallery_sel_event_layout_0".equals(tag)) {
          return new ActivityGallerySelEventLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_gallery_sel_event_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGALLERYUPLOADLAYOUT: {
        if ("layout/activity_gallery_upload_layout_0".equals(tag)) {
          return new ActivityGalleryUploadLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_gallery_upload_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGALLERYUPLOADNEXTLAYOUT: {
        if ("layout/activity_gallery_upload_next_layout_0".equals(tag)) {
          return new ActivityGalleryUploadNextLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_gallery_upload_next_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGALLERYVIDEO: {
        if ("layout/activity_gallery_video_0".equals(tag)) {
          return new ActivityGalleryVideoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_gallery_video is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYIDOCARDSEARCHLAYOUT: {
        if ("layout/activity_ido_card_search_layout_0".equals(tag)) {
          return new ActivityIdoCardSearchLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ido_card_search_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYIDOLCARDCALENDERLAYOUT: {
        if ("layout/activity_idol_card_calender_layout_0".equals(tag)) {
          return new ActivityIdolCardCalenderLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_idol_card_calender_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYIDOLEVENTCOMMENTDETAILSLAYOUT: {
        if ("layout/activity_idol_event_comment_details_layout_0".equals(tag)) {
          return new ActivityIdolEventCommentDetailsLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_idol_event_comment_details_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYIDOLEVENTCOMMENTLAYOUT: {
        if ("layout/activity_idol_event_comment_layout_0".equals(tag)) {
          return new ActivityIdolEventCommentLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_idol_event_comment_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYIDOLEVENTDETAILSLAYOUT: {
        if ("layout/activity_idol_event_details_layout_0".equals(tag)) {
          return new ActivityIdolEventDetailsLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_idol_event_details_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYIDOLEVENTLISTLAYOUT: {
        if ("layout/activity_idol_event_list_layout_0".equals(tag)) {
          return new ActivityIdolEventListLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_idol_event_list_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYIDOLEVENTSELLAYOUT: {
        if ("layout/activity_idol_event_sel_layout_0".equals(tag)) {
          return new ActivityIdolEventSelLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_idol_event_sel_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYIDOLEVENTVIDEOLAYOUT: {
        if ("layout/activity_idol_event_video_layout_0".equals(tag)) {
          return new ActivityIdolEventVideoLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_idol_event_video_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYIMPROVEINFOLAYOUT: {
        if ("layout/activity_improve_info_layout_0".equals(tag)) {
          return new ActivityImproveInfoLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_improve_info_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYJOINFANSCLUBLAYOUT: {
        if ("layout/activity_join_fans_club_layout_0".equals(tag)) {
          return new ActivityJoinFansClubLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_join_fans_club_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGINFIRSTPICKIDOLLAYOUT: {
        if ("layout/activity_login_first_pick_idol_layout_0".equals(tag)) {
          return new ActivityLoginFirstPickIdolLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login_first_pick_idol_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGINLAYOUT: {
        if ("layout/activity_login_layout_0".equals(tag)) {
          return new ActivityLoginLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login_layout is invalid. Received: " + tag);
      }
      // Worked path: getDataBinder(component, view, R.layout.activity_main) looks up 34, computes
      // (34 - 1) / 50 = 0, calls this method, and reaches this case. With the tag
      // "layout/activity_main_0" it returns a new ActivityMainBinding; with any other tag it
      // throws.
      case  LAYOUT_ACTIVITYMAIN: {
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMOBILELOGINLAYOUT: {
        if ("layout/activity_mobile_login_layout_0".equals(tag)) {
          return new ActivityMobileLoginLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_mobile_login_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYGALLERY: {
        if ("layout/activity_my_gallery_0".equals(tag)) {
          return new ActivityMyGalleryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_gallery is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYPICKIDOLLISTLAYOUT: {
        if ("layout/activity_my_pick_idol_list_layout_0".equals(tag)) {
          return new ActivityMyPickIdolListLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_pick_idol_list_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPICKIDOLLAYOUT: {
        if ("layout/activity_pick_idol_layout_0".equals(tag)) {
          return new ActivityPickIdolLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pick_idol_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRELEASECARDLAYOUT: {
        if ("layout/activity_release_card_layout_0".equals(tag)) {
          return new ActivityReleaseCardLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_release_card_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSPLASHLAYOUT: {
        if ("layout/activity_splash_layout_0".equals(tag)) {
          return new ActivitySplashLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTIMELINELAYOUT: {
        if ("layout/activity_timeline_layout_0".equals(tag)) {
          return new ActivityTimelineLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_timeline_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTITLEINPUTLAYOUT: {
        if ("layout/activity_title_input_layout_0".equals(tag)) {
          return new ActivityTitleInputLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_title_input_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUSERDYNAMICDETAILSLAYOUT: {
        if ("layout/activity_user_dynamic_details_layout_0".equals(tag)) {
          return new ActivityUserDynamicDetailsLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_dynamic_details_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUSERDYNAMICPUBLISHLAYOUT: {
        if ("layout/activity_user_dynamic_publish_layout_0".equals(tag)) {
          return new ActivityUserDynamicPublishLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_dynamic_publish_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIDEOPLAYLISTLAYOUT: {
        if ("layout/activity_video_play_list_layout_0".equals(tag)) {
          return new ActivityVideoPlayListLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_play_list_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIDEOPREVIEWLAYOUT: {
        if ("layout/activity_video_preview_layout_0".equals(tag)) {
          return new ActivityVideoPreviewLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_preview_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEBLAYOUT: {
        if ("layout/activity_web_layout_0".equals(tag)) {
          return new ActivityWebLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_web_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_BIGGALLERYIMAGEBOTTOMLAYOUT: {
        if ("layout/big_gallery_image_bottom_layout_0".equals(tag)) {
          return new BigGalleryImageBottomLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for big_gallery_image_bottom_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_BIGIMAGEBOTTOMLAYOUT: {
        if ("layout/big_image_bottom_layout_0".equals(tag)) {
          return new BigImageBottomLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for big_image_bottom_layout is invalid. Received: " + tag);
      }
      // The last case of group 0, number 50. Every number from 1 to 50 has a case in this switch,
      // so the null return below is never reached for numbers in that range.
      case  LAYOUT_EMPTYLAYOUT: {
        if ("layout/empty_layout_0".equals(tag)) {
          return new EmptyLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for empty_layout is invalid. Received: " + tag);
      }
    }
    // Reached only for numbers with no case in this switch. getDataBinder sends only 1 to 50 here,
    // so through that method this line is not reached; a direct caller passing another number gets
    // null.
    return null;
  }

  /**
   * Follows the same pattern as getDataBinderGroup0 for local numbers 51 to 100. That range covers
   * the fragment layouts and the item layouts up to item_idol_create_time_line_layout. A tag
   * mismatch throws IllegalArgumentException, and a number outside the range returns null.
   */
  public final ViewDataBinding getDataBinderGroup1(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // The first case of group 1, local number 51. getDataBinder reaches it only when (number -
      // 1) / 50 equals 1.
      case  LAYOUT_FRAGMENTCLOUDEDITLAYOUT: {
        if ("layout/fragment_cloud_edit_layout_0".equals(tag)) {
          return new FragmentCloudEditLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cloud_edit_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCUTSAMESTYLELAYOUT: {
        if ("layout/fragment_cut_same_style_layout_0".equals(tag)) {
          return new FragmentCutSameStyleLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cut_same_style_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGALLERYCATEGORIESIMAGELAYOUT: {
        if ("layout/fragment_gallery_categories_image_layout_0".equals(tag)) {
          return new FragmentGalleryCategoriesImageLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_gallery_categories_image_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGALLERYCATEGORIESVIDEOLAYOUT: {
        if ("layout/fragment_gallery_categories_video_layout_0".equals(tag)) {
          return new FragmentGalleryCategoriesVideoLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_gallery_categories_video_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGALLERYIMAGELISTLAYOUT: {
        if ("layout/fragment_gallery_image_list_layout_0".equals(tag)) {
          return new FragmentGalleryImageListLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_gallery_image_list_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGALLERYVIDEOLISTLAYOUT: {
        if ("layout/fragment_gallery_video_list_layout_0".equals(tag)) {
          return new FragmentGalleryVideoListLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_gallery_video_list_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHDPICTURELAYOUT: {
        if ("layout/fragment_hd_picture_layout_0".equals(tag)) {
          return new FragmentHdPictureLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_hd_picture_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTIDOLCREATEPERSONTIMELINELAYOUT: {
        if ("layout/fragment_idol_create_person_timeline_layout_0".equals(tag)) {
          return new FragmentIdolCreatePersonTimelineLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_idol_create_person_timeline_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTIDOLCREATETIMELINELAYOUT: {
        if ("layout/fragment_idol_create_timeline_layout_0".equals(tag)) {
          return new FragmentIdolCreateTimelineLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_idol_create_timeline_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTIDOLEVENTMATERIALSLAYOUT: {
        if ("layout/fragment_idol_event_materials_layout_0".equals(tag)) {
          return new FragmentIdolEventMaterialsLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_idol_event_materials_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTIDOLTIMELINELAYOUT: {
        if ("layout/fragment_idol_timeline_layout_0".equals(tag)) {
          return new FragmentIdolTimelineLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_idol_timeline_layout is invalid. Received: " + tag);
      }
      // Number 62. Like activity_cloud_edit, this layout name has no _layout suffix, so its tag is
      // "layout/fragment_local_upload_0" and must be written exactly so.
      case  LAYOUT_FRAGMENTLOCALUPLOAD: {
        if ("layout/fragment_local_upload_0".equals(tag)) {
          return new FragmentLocalUploadBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_local_upload is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMESSAGELAYOUT: {
        if ("layout/fragment_message_layout_0".equals(tag)) {
          return new FragmentMessageLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_message_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMINELAYOUT: {
        if ("layout/fragment_mine_layout_0".equals(tag)) {
          return new FragmentMineLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mine_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMYCOLLECTIONGALLERYLAYOUT: {
        if ("layout/fragment_my_collection_gallery_layout_0".equals(tag)) {
          return new FragmentMyCollectionGalleryLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_collection_gallery_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMYPUBLISHGALLERYLAYOUT: {
        if ("layout/fragment_my_publish_gallery_layout_0".equals(tag)) {
          return new FragmentMyPublishGalleryLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_publish_gallery_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPERSONTIMELINELAYOUT: {
        if ("layout/fragment_person_timeline_layout_0".equals(tag)) {
          return new FragmentPersonTimelineLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_person_timeline_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSOURCELIB: {
        if ("layout/fragment_source_lib_0".equals(tag)) {
          return new FragmentSourceLibBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_source_lib is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSOURCELIBCOLLECTIONLAYOUT: {
        if ("layout/fragment_source_lib_collection_layout_0".equals(tag)) {
          return new FragmentSourceLibCollectionLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_source_lib_collection_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSTARLAYOUT: {
        if ("layout/fragment_star_layout_0".equals(tag)) {
          return new FragmentStarLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_star_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWORKBENCHLAYOUT: {
        if ("layout/fragment_workbench_layout_0".equals(tag)) {
          return new FragmentWorkbenchLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_workbench_layout is invalid. Received: " + tag);
      }
      // Item layouts begin here at 72. Their tags still follow the "layout/" + name + "_0" form,
      // for example "layout/item_all_categories_layout_0".
      case  LAYOUT_ITEMALLCATEGORIESLAYOUT: {
        if ("layout/item_all_categories_layout_0".equals(tag)) {
          return new ItemAllCategoriesLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_all_categories_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCARDSEARCHRECORDLAYOUT: {
        if ("layout/item_card_search_record_layout_0".equals(tag)) {
          return new ItemCardSearchRecordLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_card_search_record_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCLOUDEDITCOMMONLAYOUT: {
        if ("layout/item_cloud_edit_common_layout_0".equals(tag)) {
          return new ItemCloudEditCommonLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_cloud_edit_common_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOMMENTMESSAGELAYOUT: {
        if ("layout/item_comment_message_layout_0".equals(tag)) {
          return new ItemCommentMessageLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_comment_message_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOMMENTMSGLAYOUT: {
        if ("layout/item_comment_msg_layout_0".equals(tag)) {
          return new ItemCommentMsgLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_comment_msg_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCREATEPERSONTIMELINESELEVENTLAYOUT: {
        if ("layout/item_create_person_time_line_sel_event_layout_0".equals(tag)) {
          return new ItemCreatePersonTimeLineSelEventLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_create_person_time_line_sel_event_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCREATETIMELINESELEVENTLAYOUT: {
        if ("layout/item_create_time_line_sel_event_layout_0".equals(tag)) {
          return new ItemCreateTimeLineSelEventLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_create_time_line_sel_event_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCREATEVIDEOPICKIDOLLAYOUT: {
        if ("layout/item_create_video_pick_idol_layout_0".equals(tag)) {
          return new ItemCreateVideoPickIdolLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_create_video_pick_idol_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCUTSAMESTYLELAYOUT: {
        if ("layout/item_cut_same_style_layout_0".equals(tag)) {
          return new ItemCutSameStyleLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_cut_same_style_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFANSCLUBLISTBARLAYOUT: {
        if ("layout/item_fans_club_list_bar_layout_0".equals(tag)) {
          return new ItemFansClubListBarLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_fans_club_list_bar_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFANSCLUBLISTLAYOUT: {
        if ("layout/item_fans_club_list_layout_0".equals(tag)) {
          return new ItemFansClubListLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_fans_club_list_layout is invalid. Received: " + tag);
      }
      // The layout name is spelled categirues in the tag literal, the constant, the lookup put and
      // the InnerLayoutIdLookup key. All four must stay identical, or the comparison here fails
      // and throws.
      case  LAYOUT_ITEMGALLERYCATEGIRUESIMAGELAYOUT: {
        if ("layout/item_gallery_categirues_image_layout_0".equals(tag)) {
          return new ItemGalleryCategiruesImageLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_gallery_categirues_image_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGALLERYGIFLISTLAYOUT: {
        if ("layout/item_gallery_gif_list_layout_0".equals(tag)) {
          return new ItemGalleryGifListLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_gallery_gif_list_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGALLERYIMAGELISTGRIDLAYOUT: {
        if ("layout/item_gallery_image_list_grid_layout_0".equals(tag)) {
          return new ItemGalleryImageListGridLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_gallery_image_list_grid_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGALLERYIMAGELISTLAYOUT: {
        if ("layout/item_gallery_image_list_layout_0".equals(tag)) {
          return new ItemGalleryImageListLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_gallery_image_list_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGALLERYSELEVENTLAYOUT: {
        if ("layout/item_gallery_sel_event_layout_0".equals(tag)) {
          return new ItemGallerySelEventLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_gallery_sel_event_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGALLERYTAGLAYOUT: {
        if ("layout/item_gallery_tag_layout_0".equals(tag)) {
          return new ItemGalleryTagLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_gallery_tag_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGALLERYUPLOADSELEVENTLAYOUT: {
        if ("layout/item_gallery_upload_sel_event_layout_0".equals(tag)) {
          return new ItemGalleryUploadSelEventLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_gallery_upload_sel_event_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGALLERYVIDEOLISTGRIDLAYOUT: {
        if ("layout/item_gallery_video_list_grid_layout_0".equals(tag)) {
          return new ItemGalleryVideoListGridLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_gallery_video_list_grid_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGALLERYVIDEOLISTLAYOUT: {
        if ("layout/item_gallery_video_list_layout_0".equals(tag)) {
          return new ItemGalleryVideoListLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_gallery_video_list_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGALLERYVIDEOPLAYLISTLAYOUT: {
        if ("layout/item_gallery_video_play_list_layout_0".equals(tag)) {
          return new ItemGalleryVideoPlayListLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_gallery_video_play_list_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOTPICTUREITEMLAYOUT: {
        if ("layout/item_hot_picture_item_layout_0".equals(tag)) {
          return new ItemHotPictureItemLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_hot_picture_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOTPICTURELAYOUT: {
        if ("layout/item_hot_picture_layout_0".equals(tag)) {
          return new ItemHotPictureLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_hot_picture_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMIDOLBANNERLAYOUT: {
        if ("layout/item_idol_banner_layout_0".equals(tag)) {
          return new ItemIdolBannerLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_idol_banner_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMIDOLCARDMANAGERLAYOUT: {
        if ("layout/item_idol_card_manager_layout_0".equals(tag)) {
          return new ItemIdolCardManagerLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_idol_card_manager_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMIDOLCARDSEARCHLAYOUT: {
        if ("layout/item_idol_card_search_layout_0".equals(tag)) {
          return new ItemIdolCardSearchLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_idol_card_search_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMIDOLCARDSELLAYOUT: {
        if ("layout/item_idol_card_sel_layout_0".equals(tag)) {
          return new ItemIdolCardSelLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_idol_card_sel_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMIDOLCREATEPERSONTIMELINELAYOUT: {
        if ("layout/item_idol_create_person_time_line_layout_0".equals(tag)) {
          return new ItemIdolCreatePersonTimeLineLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_idol_create_person_time_line_layout is invalid. Received: " + tag);
      }
      // The last case of group 1, number 100. Every number from 51 to 100 has a case in this
      // switch, so valid group 1 lookups never reach the null return.
      case  LAYOUT_ITEMIDOLCREATETIMELINELAYOUT: {
        if ("layout/item_idol_create_time_line_layout_0".equals(tag)) {
          return new ItemIdolCreateTimeLineLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_idol_create_time_line_layout is invalid. Received: " + tag);
      }
    }
    // Reached only for numbers outside 51 to 100, which getDataBinder never sends here. A direct
    // caller with such a number gets null.
    return null;
  }

  /**
   * Handles local numbers 101 to 138: the remaining item layouts, the two tab item layouts and the
   * five layouts numbered 134 to 138. As in the other groups, the tag must match exactly before a
   * binding is constructed, a mismatch throws IllegalArgumentException, and a number outside the
   * range returns null.
   */
  public final ViewDataBinding getDataBinderGroup2(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // The first case of group 2, number 101. Through getDataBinder it is reached only when
      // (number - 1) / 50 equals 2.
      case  LAYOUT_ITEMIDOLEVENTCOMMENTDETAILSLAYOUT: {
        if ("layout/item_idol_event_comment_details_layout_0".equals(tag)) {
          return new ItemIdolEventCommentDetailsLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_idol_event_comment_details_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMIDOLEVENTCOMMENTLAYOUT: {
        if ("layout/item_idol_event_comment_layout_0".equals(tag)) {
          return new ItemIdolEventCommentLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_idol_event_comment_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMIDOLEVENTIMAGELAYOUT: {
        if ("layout/item_idol_event_image_layout_0".equals(tag)) {
          return new ItemIdolEventImageLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_idol_event_image_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMIDOLEVENTLISTLAYOUT: {
        if ("layout/item_idol_event_list_layout_0".equals(tag)) {
          return new ItemIdolEventListLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_idol_event_list_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMIDOLEVENTSELBARLAYOUT: {
        if ("layout/item_idol_event_sel_bar_layout_0".equals(tag)) {
          return new ItemIdolEventSelBarLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_idol_event_sel_bar_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMIDOLEVENTSELLAYOUT: {
        if ("layout/item_idol_event_sel_layout_0".equals(tag)) {
          return new ItemIdolEventSelLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_idol_event_sel_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMIDOLEVENTVIDEOLAYOUT: {
        if ("layout/item_idol_event_video_layout_0".equals(tag)) {
          return new ItemIdolEventVideoLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_idol_event_video_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMIDOLEVENTVIDEOPLAYLAYOUT: {
        if ("layout/item_idol_event_video_play_layout_0".equals(tag)) {
          return new ItemIdolEventVideoPlayLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_idol_event_video_play_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMIDOLTIMELINELAYOUT: {
        if ("layout/item_idol_timeline_layout_0".equals(tag)) {
          return new ItemIdolTimelineLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_idol_timeline_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMIDOLTIMELINEPUBLISHLAYOUT: {
        if ("layout/item_idol_timeline_publish_layout_0".equals(tag)) {
          return new ItemIdolTimelinePublishLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_idol_timeline_publish_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMIMGALBUMLAYOUT: {
        if ("layout/item_img_album_layout_0".equals(tag)) {
          return new ItemImgAlbumLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_img_album_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLASTNEWUPLOADLAYOUT: {
        if ("layout/item_last_new_upload_layout_0".equals(tag)) {
          return new ItemLastNewUploadLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_last_new_upload_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLOCALIMGLAYOUT: {
        if ("layout/item_local_img_layout_0".equals(tag)) {
          return new ItemLocalImgLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_local_img_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMESSAGELISTLAYOUT: {
        if ("layout/item_message_list_layout_0".equals(tag)) {
          return new ItemMessageListLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_message_list_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMYPICKIDOLLISTLAYOUT: {
        if ("layout/item_my_pick_idol_list_layout_0".equals(tag)) {
          return new ItemMyPickIdolListLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_pick_idol_list_layout is invalid. Received: " + tag);
      }
      // Number 116. item_nine_layout and item_upload_nine_layout are distinct cases with distinct
      // tags, so a view tagged for one throws if it is looked up with the other's layout id.
      case  LAYOUT_ITEMNINELAYOUT: {
        if ("layout/item_nine_layout_0".equals(tag)) {
          return new ItemNineLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_nine_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPERSONDYNAMICLAYOUT: {
        if ("layout/item_person_dynamic_layout_0".equals(tag)) {
          return new ItemPersonDynamicLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_person_dynamic_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPICKIDOLGRIDLAYOUT: {
        if ("layout/item_pick_idol_grid_layout_0".equals(tag)) {
          return new ItemPickIdolGridLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pick_idol_grid_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPICKIDOLLISTLAYOUT: {
        if ("layout/item_pick_idol_list_layout_0".equals(tag)) {
          return new ItemPickIdolListLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pick_idol_list_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPUBLISHDYNAMICLAYOUT: {
        if ("layout/item_publish_dynamic_layout_0".equals(tag)) {
          return new ItemPublishDynamicLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_publish_dynamic_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMREPLYMSGLAYOUT: {
        if ("layout/item_reply_msg_layout_0".equals(tag)) {
          return new ItemReplyMsgLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_reply_msg_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSELGALLERYTYPELAYOUT: {
        if ("layout/item_sel_gallery_type_layout_0".equals(tag)) {
          return new ItemSelGalleryTypeLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sel_gallery_type_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSELECTIDOLLISTLAYOUT: {
        if ("layout/item_select_idol_list_layout_0".equals(tag)) {
          return new ItemSelectIdolListLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_select_idol_list_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSELECTIMAGELISTLAYOUT: {
        if ("layout/item_select_image_list_layout_0".equals(tag)) {
          return new ItemSelectImageListLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_select_image_list_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSYSMSGBARLAYOUT: {
        if ("layout/item_sys_msg_bar_layout_0".equals(tag)) {
          return new ItemSysMsgBarLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sys_msg_bar_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTEMPLATEVIDEOPLAYLISTLAYOUT: {
        if ("layout/item_template_video_play_list_layout_0".equals(tag)) {
          return new ItemTemplateVideoPlayListLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_template_video_play_list_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTIMEGALLERYITEMLAYOUT: {
        if ("layout/item_time_gallery_item_layout_0".equals(tag)) {
          return new ItemTimeGalleryItemLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_time_gallery_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTIMEGALLERYLAYOUT: {
        if ("layout/item_time_gallery_layout_0".equals(tag)) {
          return new ItemTimeGalleryLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_time_gallery_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMUPLOADNINELAYOUT: {
        if ("layout/item_upload_nine_layout_0".equals(tag)) {
          return new ItemUploadNineLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_upload_nine_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVIDEOPLAYLISTLAYOUT: {
        if ("layout/item_video_play_list_layout_0".equals(tag)) {
          return new ItemVideoPlayListLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_video_play_list_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMWORKBENCHLAYOUT: {
        if ("layout/item_workbench_layout_0".equals(tag)) {
          return new ItemWorkbenchLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_workbench_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_TABITEMCOMMONLAYOUT: {
        if ("layout/tab_item_common_layout_0".equals(tag)) {
          return new TabItemCommonLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tab_item_common_layout is invalid. Received: " + tag);
      }
      // The layout name is spelled socure here and in the constant, the lookup put and the
      // InnerLayoutIdLookup key. The comparison succeeds only while all four spellings match.
      case  LAYOUT_TABITEMSOCURELIBLAYOUT: {
        if ("layout/tab_item_socure_lib_layout_0".equals(tag)) {
          return new TabItemSocureLibLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tab_item_socure_lib_layout is invalid. Received: " + tag);
      }
      // Cases need not follow name order. activity_setting sits among the item layouts because its
      // number, 134, is what places it in this group.
      case  LAYOUT_ACTIVITYSETTING: {
        if ("layout/activity_setting_0".equals(tag)) {
          return new ActivitySettingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGETLIKELIST: {
        if ("layout/activity_get_like_list_0".equals(tag)) {
          return new ActivityGetLikeListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_get_like_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYIDOLCIRCLE: {
        if ("layout/activity_idol_circle_0".equals(tag)) {
          return new ActivityIdolCircleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_idol_circle is invalid. Received: " + tag);
      }
      // Layout names need not start with activity_, fragment_ or item_. idol_circle_publish
      // follows the same "layout/" + name + "_0" tag form as the rest.
      case  LAYOUT_IDOLCIRCLEPUBLISH: {
        if ("layout/idol_circle_publish_0".equals(tag)) {
          return new IdolCirclePublishBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for idol_circle_publish is invalid. Received: " + tag);
      }
      // The last case overall, number 138. Every number from 101 to 138 has a case in this switch,
      // so group 2 lookups for them never reach the null return.
      case  LAYOUT_FRAGMENTIDOLCIRCLELIST: {
        if ("layout/fragment_idol_circle_list_0".equals(tag)) {
          return new FragmentIdolCircleListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_idol_circle_list is invalid. Received: " + tag);
      }
    }
    // Reached for numbers without a case here. Through getDataBinder that happens only for 139 to
    // 150, none of which is assigned.
    return null;
  }

  /**
   * A public table from root tag string to R.layout value, read by getLayoutId. As a separate
   * nested class it is initialised on first access to sKeys, not together with the outer class.
   * Its entries must mirror the tag literals in the group methods, or getLayoutId returns 0 for
   * the missing tags.
   */
  public static class InnerLayoutIdLookup {
    /**
     * A HashMap with String keys compared by equals. A second put of the same tag would replace
     * the earlier value rather than add another entry.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(133);

    static {
      // Each key is exactly the string a group method compares against, for example
      // "layout/activity_account_register_layout_0". Each value is the R.layout value used as that
      // layout's key in INTERNAL_LAYOUT_ID_LOOKUP, so getLayoutId followed by getDataBinder leads
      // back to local number 1.
      sKeys.put("layout/activity_account_register_layout_0", R.layout.activity_account_register_layout);
      sKeys.put("layout/activity_add_idol_event_layout_0", R.layout.activity_add_idol_event_layout);
      sKeys.put("layout/activity_add_idol_event_next_layout_0", R.layout.activity_add_idol_event_next_layout);
      sKeys.put("layout/activity_auth_fans_club_layout_0", R.layout.activity_auth_fans_club_layout);
      sKeys.put("layout/activity_card_manager_layout_0", R.layout.activity_card_manager_layout);
      sKeys.put("layout/activity_card_sel_layout_0", R.layout.activity_card_sel_layout);
      sKeys.put("layout/activity_cloud_edit_0", R.layout.activity_cloud_edit);
      sKeys.put("layout/activity_comment_msg_layout_0", R.layout.activity_comment_msg_layout);
      sKeys.put("layout/activity_create_timeline_layout_0", R.layout.activity_create_timeline_layout);
      sKeys.put("layout/activity_crop_image_layout_0", R.layout.activity_crop_image_layout);
      sKeys.put("layout/activity_edit_card_layout_0", R.layout.activity_edit_card_layout);
      sKeys.put("layout/activity_edit_user_info_layout_0", R.layout.activity_edit_user_info_layout);
      sKeys.put("layout/activity_fans_club_layout_0", R.layout.activity_fans_club_layout);
      sKeys.put("layout/activity_gallery_categories_0", R.layout.activity_gallery_categories);
      sKeys.put("layout/activity_gallery_gif_layout_0", R.layout.activity_gallery_gif_layout);
      sKeys.put("layout/activity_gallery_home_layout_0", R.layout.activity_gallery_home_layout);
      sKeys.put("layout/activity_gallery_search_layout_0", R.layout.activity_gallery_search_layout);
      sKeys.put("layout/activity_gallery_sel_event_layout_0", R.layout.activity_gallery_sel_event_layout);
      sKeys.put("layout/activity_gallery_upload_layout_0", R.layout.activity_gallery_upload_layout);
      sKeys.put("layout/activity_gallery_upload_next_layout_0", R.layout.activity_gallery_upload_next_layout);
      sKeys.put("layout/activity_gallery_video_0", R.layout.activity_gallery_video);
      sKeys.put("layout/activity_ido_card_search_layout_0", R.layout.activity_ido_card_search_layout);
      sKeys.put("layout/activity_idol_card_calender_layout_0", R.layout.activity_idol_card_calender_layout);
      sKeys.put("layout/activity_idol_event_comment_details_layout_0", R.layout.activity_idol_event_comment_details_layout);
      sKeys.put("layout/activity_idol_event_comment_layout_0", R.layout.activity_idol_event_comment_layout);
      sKeys.put("layout/activity_idol_event_details_layout_0", R.layout.activity_idol_event_details_layout);
      sKeys.put("layout/activity_idol_event_list_layout_0", R.layout.activity_idol_event_list_layout);
      sKeys.put("layout/activity_idol_event_sel_layout_0", R.layout.activity_idol_event_sel_layout);
      sKeys.put("layout/activity_idol_event_video_layout_0", R.layout.activity_idol_event_video_layout);
      sKeys.put("layout/activity_improve_info_layout_0", R.layout.activity_improve_info_layout);
      sKeys.put("layout/activity_join_fans_club_layout_0", R.layout.activity_join_fans_club_layout);
      sKeys.put("layout/activity_login_first_pick_idol_layout_0", R.layout.activity_login_first_pick_idol_layout);
      sKeys.put("layout/activity_login_layout_0", R.layout.activity_login_layout);
      // Round-trip example: getLayoutId("layout/activity_main_0") returns R.layout.activity_main.
      // Passing that value to getDataBinder yields local number 34, and an ActivityMainBinding
      // when the view carries the same tag.
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_mobile_login_layout_0", R.layout.activity_mobile_login_layout);
      sKeys.put("layout/activity_my_gallery_0", R.layout.activity_my_gallery);
      sKeys.put("layout/activity_my_pick_idol_list_layout_0", R.layout.activity_my_pick_idol_list_layout);
      sKeys.put("layout/activity_pick_idol_layout_0", R.layout.activity_pick_idol_layout);
      sKeys.put("layout/activity_release_card_layout_0", R.layout.activity_release_card_layout);
      sKeys.put("layout/activity_splash_layout_0", R.layout.activity_splash_layout);
      sKeys.put("layout/activity_timeline_layout_0", R.layout.activity_timeline_layout);
      sKeys.put("layout/activity_title_input_layout_0", R.layout.activity_title_input_layout);
      sKeys.put("layout/activity_user_dynamic_details_layout_0", R.layout.activity_user_dynamic_details_layout);
      sKeys.put("layout/activity_user_dynamic_publish_layout_0", R.layout.activity_user_dynamic_publish_layout);
      sKeys.put("layout/activity_video_play_list_layout_0", R.layout.activity_video_play_list_layout);
      sKeys.put("layout/activity_video_preview_layout_0", R.layout.activity_video_preview_layout);
      sKeys.put("layout/activity_web_layout_0", R.layout.activity_web_layout);
      sKeys.put("layout/big_gallery_image_bottom_layout_0", R.layout.big_gallery_image_bottom_layout);
      sKeys.put("layout/big_image_bottom_layout_0", R.layout.big_image_bottom_layout);
      sKeys.put("layout/empty_layout_0", R.layout.empty_layout);
      sKeys.put("layout/fragment_cloud_edit_layout_0", R.layout.fragment_cloud_edit_layout);
      sKeys.put("layout/fragment_cut_same_style_layout_0", R.layout.fragment_cut_same_style_layout);
      sKeys.put("layout/fragment_gallery_categories_image_layout_0", R.layout.fragment_gallery_categories_image_layout);
      sKeys.put("layout/fragment_gallery_categories_video_layout_0", R.layout.fragment_gallery_categories_video_layout);
      sKeys.put("layout/fragment_gallery_image_list_layout_0", R.layout.fragment_gallery_image_list_layout);
      sKeys.put("layout/fragment_gallery_video_list_layout_0", R.layout.fragment_gallery_video_list_layout);
      sKeys.put("layout/fragment_hd_picture_layout_0", R.layout.fragment_hd_picture_layout);
      sKeys.put("layout/fragment_idol_create_person_timeline_layout_0", R.layout.fragment_idol_create_person_timeline_layout);
      sKeys.put("layout/fragment_idol_create_timeline_layout_0", R.layout.fragment_idol_create_timeline_layout);
      sKeys.put("layout/fragment_idol_event_materials_layout_0", R.layout.fragment_idol_event_materials_layout);
      sKeys.put("layout/fragment_idol_timeline_layout_0", R.layout.fragment_idol_timeline_layout);
      sKeys.put("layout/fragment_local_upload_0", R.layout.fragment_local_upload);
      sKeys.put("layout/fragment_message_layout_0", R.layout.fragment_message_layout);
      sKeys.put("layout/fragment_mine_layout_0", R.layout.fragment_mine_layout);
      sKeys.put("layout/fragment_my_collection_gallery_layout_0", R.layout.fragment_my_collection_gallery_layout);
      sKeys.put("layout/fragment_my_publish_gallery_layout_0", R.layout.fragment_my_publish_gallery_layout);
      sKeys.put("layout/fragment_person_timeline_layout_0", R.layout.fragment_person_timeline_layout);
      sKeys.put("layout/fragment_source_lib_0", R.layout.fragment_source_lib);
      sKeys.put("layout/fragment_source_lib_collection_layout_0", R.layout.fragment_source_lib_collection_layout);
      sKeys.put("layout/fragment_star_layout_0", R.layout.fragment_star_layout);
      sKeys.put("layout/fragment_workbench_layout_0", R.layout.fragment_workbench_layout);
      sKeys.put("layout/item_all_categories_layout_0", R.layout.item_all_categories_layout);
      sKeys.put("layout/item_card_search_record_layout_0", R.layout.item_card_search_record_layout);
      sKeys.put("layout/item_cloud_edit_common_layout_0", R.layout.item_cloud_edit_common_layout);
      sKeys.put("layout/item_comment_message_layout_0", R.layout.item_comment_message_layout);
      sKeys.put("layout/item_comment_msg_layout_0", R.layout.item_comment_msg_layout);
      sKeys.put("layout/item_create_person_time_line_sel_event_layout_0", R.layout.item_create_person_time_line_sel_event_layout);
      sKeys.put("layout/item_create_time_line_sel_event_layout_0", R.layout.item_create_time_line_sel_event_layout);
      sKeys.put("layout/item_create_video_pick_idol_layout_0", R.layout.item_create_video_pick_idol_layout);
      sKeys.put("layout/item_cut_same_style_layout_0", R.layout.item_cut_same_style_layout);
      sKeys.put("layout/item_fans_club_list_bar_layout_0", R.layout.item_fans_club_list_bar_layout);
      sKeys.put("layout/item_fans_club_list_layout_0", R.layout.item_fans_club_list_layout);
      sKeys.put("layout/item_gallery_categirues_image_layout_0", R.layout.item_gallery_categirues_image_layout);
      sKeys.put("layout/item_gallery_gif_list_layout_0", R.layout.item_gallery_gif_list_layout);
      sKeys.put("layout/item_gallery_image_list_grid_layout_0", R.layout.item_gallery_image_list_grid_layout);
      sKeys.put("layout/item_gallery_image_list_layout_0", R.layout.item_gallery_image_list_layout);
      sKeys.put("layout/item_gallery_sel_event_layout_0", R.layout.item_gallery_sel_event_layout);
      sKeys.put("layout/item_gallery_tag_layout_0", R.layout.item_gallery_tag_layout);
      sKeys.put("layout/item_gallery_upload_sel_event_layout_0", R.layout.item_gallery_upload_sel_event_layout);
      sKeys.put("layout/item_gallery_video_list_grid_layout_0", R.layout.item_gallery_video_list_grid_layout);
      sKeys.put("layout/item_gallery_video_list_layout_0", R.layout.item_gallery_video_list_layout);
      sKeys.put("layout/item_gallery_video_play_list_layout_0", R.layout.item_gallery_video_play_list_layout);
      sKeys.put("layout/item_hot_picture_item_layout_0", R.layout.item_hot_picture_item_layout);
      sKeys.put("layout/item_hot_picture_layout_0", R.layout.item_hot_picture_layout);
      sKeys.put("layout/item_idol_banner_layout_0", R.layout.item_idol_banner_layout);
      sKeys.put("layout/item_idol_card_manager_layout_0", R.layout.item_idol_card_manager_layout);
      sKeys.put("layout/item_idol_card_search_layout_0", R.layout.item_idol_card_search_layout);
      sKeys.put("layout/item_idol_card_sel_layout_0", R.layout.item_idol_card_sel_layout);
      sKeys.put("layout/item_idol_create_person_time_line_layout_0", R.layout.item_idol_create_person_time_line_layout);
      sKeys.put("layout/item_idol_create_time_line_layout_0", R.layout.item_idol_create_time_line_layout);
      sKeys.put("layout/item_idol_event_comment_details_layout_0", R.layout.item_idol_event_comment_details_layout);
      sKeys.put("layout/item_idol_event_comment_layout_0", R.layout.item_idol_event_comment_layout);
      sKeys.put("layout/item_idol_event_image_layout_0", R.layout.item_idol_event_image_layout);
      sKeys.put("layout/item_idol_event_list_layout_0", R.layout.item_idol_event_list_layout);
      sKeys.put("layout/item_idol_event_sel_bar_layout_0", R.layout.item_idol_event_sel_bar_layout);
      sKeys.put("layout/item_idol_event_sel_layout_0", R.layout.item_idol_event_sel_layout);
      sKeys.put("layout/item_idol_event_video_layout_0", R.layout.item_idol_event_video_layout);
      sKeys.put("layout/item_idol_event_video_play_layout_0", R.layout.item_idol_event_video_play_layout);
      sKeys.put("layout/item_idol_timeline_layout_0", R.layout.item_idol_timeline_layout);
      sKeys.put("layout/item_idol_timeline_publish_layout_0", R.layout.item_idol_timeline_publish_layout);
      sKeys.put("layout/item_img_album_layout_0", R.layout.item_img_album_layout);
      sKeys.put("layout/item_last_new_upload_layout_0", R.layout.item_last_new_upload_layout);
      sKeys.put("layout/item_local_img_layout_0", R.layout.item_local_img_layout);
      sKeys.put("layout/item_message_list_layout_0", R.layout.item_message_list_layout);
      sKeys.put("layout/item_my_pick_idol_list_layout_0", R.layout.item_my_pick_idol_list_layout);
      sKeys.put("layout/item_nine_layout_0", R.layout.item_nine_layout);
      sKeys.put("layout/item_person_dynamic_layout_0", R.layout.item_person_dynamic_layout);
      sKeys.put("layout/item_pick_idol_grid_layout_0", R.layout.item_pick_idol_grid_layout);
      sKeys.put("layout/item_pick_idol_list_layout_0", R.layout.item_pick_idol_list_layout);
      sKeys.put("layout/item_publish_dynamic_layout_0", R.layout.item_publish_dynamic_layout);
      sKeys.put("layout/item_reply_msg_layout_0", R.layout.item_reply_msg_layout);
      sKeys.put("layout/item_sel_gallery_type_layout_0", R.layout.item_sel_gallery_type_layout);
      sKeys.put("layout/item_select_idol_list_layout_0", R.layout.item_select_idol_list_layout);
      sKeys.put("layout/item_select_image_list_layout_0", R.layout.item_select_image_list_layout);
      sKeys.put("layout/item_sys_msg_bar_layout_0", R.layout.item_sys_msg_bar_layout);
      sKeys.put("layout/item_template_video_play_list_layout_0", R.layout.item_template_video_play_list_layout);
      sKeys.put("layout/item_time_gallery_item_layout_0", R.layout.item_time_gallery_item_layout);
      sKeys.put("layout/item_time_gallery_layout_0", R.layout.item_time_gallery_layout);
      sKeys.put("layout/item_upload_nine_layout_0", R.layout.item_upload_nine_layout);
      sKeys.put("layout/item_video_play_list_layout_0", R.layout.item_video_play_list_layout);
      sKeys.put("layout/item_workbench_layout_0", R.layout.item_workbench_layout);
      sKeys.put("layout/tab_item_common_layout_0", R.layout.tab_item_common_layout);
      sKeys.put("layout/tab_item_socure_lib_layout_0", R.layout.tab_item_socure_lib_layout);
      // The final five keys match the tags of numbers 134 to 138. Their position in this map does
      // not matter, because HashMap lookups go by key alone.
      sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
      sKeys.put("layout/activity_get_like_list_0", R.layout.activity_get_like_list);
      sKeys.put("layout/activity_idol_circle_0", R.layout.activity_idol_circle);
      sKeys.put("layout/idol_circle_publish_0", R.layout.idol_circle_publish);
      sKeys.put("layout/fragment_idol_circle_list_0", R.layout.fragment_idol_circle_list);
    }
  }
}
