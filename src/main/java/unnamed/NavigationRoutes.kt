/*
 * Gathers the app's screen openings as functions on one companion object. Each function builds an
 * ARouter request for a path, puts its arguments under string keys and calls navigation(). Callers
 * reach the functions through the class name, through navigator or through the FansNavigator
 * alias. Several functions only forward to another route under a different name. Some paths are
 * opened by more than one function with different key sets, so a key one caller leaves out is
 * simply absent from that screen's extras. Functions taking an Activity and request code start the
 * screen for a result.
 */
package unnamed

import android.app.Activity
import com.alibaba.android.arouter.launcher.ARouter
import com.rensanix.ringme.bean.gallery.UploadInfo

class NavigationRoutes {
    companion object RouteNavigator {
        /**
         * Returns the companion itself, so NavigationRoutes.navigator.openX(...) and
         * NavigationRoutes.openX(...) call the same function.
         */
        val navigator get() = this

        /** The names the select-event screen, its rows and the gallery player call these routes by. */
        fun openEventPicker(idolId: Int, cardTime: Int, idolCardId: Int) = openAddIdolEvent(idolId, cardTime, idolCardId)
        /**
         * Forwards to openGalleryUploadForEvent, so eventId goes under key_idol_event_id and no
         * event type, description or card id is sent.
         */
        fun openGalleryList(idolId: Int, eventId: Int, eventTitle: String?, eventTime: Long, mediaType: Boolean) =
            openGalleryUploadForEvent(idolId, eventId, eventTitle, eventTime, mediaType)
        /**
         * Opens the time line with an empty idol name, so that screen receives key_idol_name empty
         * and key_card_time set to cardTime.
         */
        fun openCardDetail(idolId: Int, cardTime: Int, idolCardId: Int) = openTimeLine(idolId, "", cardTime)
        /**
         * Wraps the single url in a one-item list and opens the play list at position 0.
         */
        fun openVideo(url: String, original: Boolean) = openVideoPlayList(arrayListOf(url), 0)

        fun openMobileLogin() {
            ARouter.getInstance().build("/mine/login_mobile").navigation()
        }

        fun openGallery() {
            ARouter.getInstance().build("/mine/gallery").navigation()
        }

        fun openReleaseIdolCard(idolId: Int) {
            ARouter.getInstance().build("/star/release_idol_card")
                .withInt("key_idol_id", idolId).navigation()
        }

        fun openPublishDynamic(idolId: Int, cardTime: Int) {
            ARouter.getInstance().build("/mine/publish_dynamic")
                .withInt("key_idol_id", idolId)
                .withInt("key_card_time", cardTime)
                .navigation()
        }

        /**
         * navigation(context, requestCode) starts the picker for a result, so the chosen card
         * comes back to context's onActivityResult under requestCode.
         */
        fun openSelectIdolCard(idolId: Int, requestCode: Int, context: Activity) {
            ARouter.getInstance().build("/mine/sel_idol_card")
                .withInt("key_idol_id", idolId).navigation(context, requestCode)
        }

        /**
         * Sends card time, idol id and card id; the select-event screen reaches this through
         * openEventPicker with the same argument order.
         */
        fun openAddIdolEvent(idolId: Int, cardTime: Int, idolCardId: Int) {
            ARouter.getInstance().build("/idol/event/add")
                .withInt("key_card_time", cardTime)
                .withInt("key_idol_id", idolId)
                .withInt("key_idol_card_id", idolCardId)
                .navigation()
        }

        fun openSearchGalleryVideo(idolId: Int) {
            ARouter.getInstance().build("/star/search_gallery_video")
                .withInt("key_idol_id", idolId).navigation()
        }

        /**
         * The parameter order is card id, card time, idol id, which is the reverse of
         * openAddIdolEvent. Positional calls must follow this order.
         */
        fun openSelectIdolEvent(idolCardId: Int, cardTime: Int, idolId: Int) {
            ARouter.getInstance().build("/idol/event/sel/event")
                .withInt("key_idol_card_id", idolCardId)
                .withInt("key_card_time", cardTime)
                .withInt("key_idol_id", idolId)
                .navigation()
        }

        /**
         * position goes under key_position alongside the template id; no idol id is sent.
         */
        fun openTemplateVideoPlay(templateId: Int, position: Int) {
            ARouter.getInstance().build("/cloud/template/video/play")
                .withInt("key_template_id", templateId)
                .withInt("key_position", position)
                .navigation()
        }

        /**
         * cardTime defaults to 0, so openTimeLine(5, name) sends key_card_time 0.
         */
        fun openTimeLine(idolId: Int, idolName: String, cardTime: Int = 0) {
            ARouter.getInstance().build("/star/time_line")
                .withInt("key_idol_id", idolId)
                .withString("key_idol_name", idolName)
                .withInt("key_card_time", cardTime)
                .navigation()
        }

        /**
         * Sends only the idol id, so key_media_type is absent, unlike openPhotoUpload and
         * openVideoUpload, which set it true or false.
         */
        fun openGalleryUpload(idolId: Int) {
            ARouter.getInstance().build("/star/gallery/upload").withInt("key_idol_id", idolId)
                .navigation()
        }

        /** Quick upload of images (key_media_type true) or videos (false). */
        fun openPhotoUpload(idolId: Int) {
            ARouter.getInstance().build("/star/gallery/upload").withInt("key_idol_id", idolId)
                .withBoolean("key_media_type", true).navigation()
        }

        /**
         * Same path and idol key as openPhotoUpload; the only difference is key_media_type false.
         */
        fun openVideoUpload(idolId: Int) {
            ARouter.getInstance().build("/star/gallery/upload").withInt("key_idol_id", idolId)
                .withBoolean("key_media_type", false).navigation()
        }

        /**
         * Started for a result under requestCode. Only the input type and text are sent, with no
         * idol id.
         */
        fun openUploadTitle(content: Activity, requestCode: Int, inputType: Int, inputText: String) {
            ARouter.getInstance().build("/star/gallery/upload/title")
                .withInt("key_input_type", inputType)
                .withString("key_input_text", inputText)
                .navigation(content, requestCode)
        }

        /**
         * The UploadInfo list travels as a parcelable array list, and uploadCount is sent
         * separately under key_upload_list_num.
         */
        fun openUploadNext(
            idolId: Int,
            list: ArrayList<UploadInfo>,
            mediaType: Boolean,
            uploadCount: Int
        ) {
            ARouter.getInstance().build("/star/gallery/upload/next")
                .withParcelableArrayList(
                    "key_gallery_upload_list",
                    list
                )
                .withInt("key_idol_id", idolId)
                .withBoolean("key_media_type", mediaType)
                .withInt("key_upload_list_num", uploadCount)
                .navigation()
        }

        /**
         * position indexes into list; openVideo passes a one-item list with position 0.
         */
        fun openVideoPlayList(list: ArrayList<String>, position: Int) {
            ARouter.getInstance().build("/Video/Play/list ")
                .withStringArrayList(
                    "key_idol_video_play_list",
                    list
                )
                .withInt(
                    "key_idol_video_play_list_position",
                    position
                )
                .navigation()
        }

        /**
         * The defaults mean openCloudPreview(7, 3, name) sends key_template_id 0 and
         * key_open_edit_flag false.
         */
        fun openCloudPreview(
            recordId: Int,
            idolId: Int,
            idolName: String,
            openEditFlag: Boolean = false,
            templateId: Int = 0,
        ) {
            ARouter.getInstance().build("/cloud/video/preview")
                .withInt("key_record_id", recordId)
                .withInt("key_idol_id", idolId)
                .withInt("key_template_id", templateId)
                .withString("key_idol_name", idolName)
                .withBoolean("key_open_edit_flag", openEditFlag)
                .navigation()
        }

        /**
         * Same path as openGalleryUpload, plus the new event's title, time, type, description and
         * card id. No key_idol_event_id is set, unlike openGalleryUploadForEvent. A null title or
         * description is put as a null string extra.
         */
        fun openGalleryUploadWithEvent(
            idolId: Int,
            eventTitle: String?,
            eventTime: Long,
            eventType: Int,
            eventDesc: String?,
            mediaType: Boolean,
            idolCardId: Int,
        ) {
            ARouter.getInstance().build("/star/gallery/upload")
                .withString("key_idol_event_title", eventTitle)
                .withLong("key_idol_event_time", eventTime)
                .withInt("key_idol_event_type", eventType)
                .withString("key_idol_event_desc", eventDesc)
                .withBoolean("key_media_type", mediaType)
                .withInt("key_idol_id", idolId)
                .withInt("key_idol_card_id", idolCardId)
                .navigation()
        }

        /**
         * Step 2 of adding an event: its material, then publishing it, with the same keys as
         * openGalleryUploadWithEvent.
         */
        fun openEventPublish(
            idolId: Int,
            eventTitle: String?,
            eventTime: Long,
            eventType: Int,
            eventDesc: String?,
            mediaType: Boolean,
            idolCardId: Int,
        ) {
            ARouter.getInstance().build("/idol/event/add/next")
                .withString("key_idol_event_title", eventTitle)
                .withLong("key_idol_event_time", eventTime)
                .withInt("key_idol_event_type", eventType)
                .withString("key_idol_event_desc", eventDesc)
                .withBoolean("key_media_type", mediaType)
                .withInt("key_idol_id", idolId)
                .withInt("key_idol_card_id", idolCardId)
                .navigation()
        }

        /**
         * For an existing event: sends its id under key_idol_event_id, but no event type,
         * description or card id.
         */
        fun openGalleryUploadForEvent(
            idolId: Int,
            eventId: Int,
            eventTitle: String?,
            eventTime: Long,
            mediaType: Boolean
        ) {
            ARouter.getInstance().build("/star/gallery/upload")
                .withInt("key_idol_id", idolId)
                .withString("key_idol_event_title", eventTitle)
                .withLong("key_idol_event_time", eventTime)
                .withBoolean("key_media_type", mediaType)
                .withInt("key_idol_event_id", eventId)
                .navigation()
        }

        /**
         * Combines openUploadNext's list, media type and count with every event key, both event id
         * and card id, on the same next-step path.
         */
        fun openUploadNextWithEvent(
            idolId: Int, list: ArrayList<UploadInfo>, mediaType: Boolean, uploadCount: Int,
            eventTitle: String?,
            eventTime: Long,
            eventType: Int,
            eventDesc: String?,
            eventId: Int,
            idolCardId: Int,
        ) {
            ARouter.getInstance().build("/star/gallery/upload/next")
                .withInt("key_idol_id", idolId)
                .withParcelableArrayList(
                    "key_gallery_upload_list",
                    list
                )
                .withBoolean("key_media_type", mediaType)
                .withInt("key_upload_list_num", uploadCount)
                .withString("key_idol_event_title", eventTitle)
                .withLong("key_idol_event_time", eventTime)
                .withInt("key_idol_event_type", eventType)
                .withString("key_idol_event_desc", eventDesc)
                .withInt("key_idol_event_id", eventId)
                .withInt("key_idol_card_id", idolCardId)
                .navigation()
        }

        fun openSelectGalleryEvent(idolId: Int) {
            ARouter.getInstance().build("/star/gallery/sel/event")
                .withInt("key_idol_id", idolId).navigation()
        }

        fun openMain() {
            ARouter.getInstance().build("/main/Main").navigation()
        }

        fun openPickIdolLogin() {
            ARouter.getInstance().build("/star/pick/idol/login/first").navigation()
        }

        /**
         * pageTag goes under key_page_tag, the same key openImproveInfo and the comment detail
         * screens use.
         */
        fun openRegister(pageTag: Int) {
            ARouter.getInstance().build("/mine/register").withInt("key_page_tag", pageTag)
                .navigation()
        }

        fun openCardCalendar(idolId: Int) {
            ARouter.getInstance().build("/star/card/sel/calender")
                .withInt("key_idol_id", idolId).navigation()
        }

        /**
         * The idol's card list: the card manager.
         */
        fun openCardList(idolId: Int) {
            ARouter.getInstance().build("/star/manager_idol_card")
                .withInt("key_idol_id", idolId).navigation()
        }

        /**
         * Takes idolName second and recordId last, while openCloudPreview takes recordId first.
         * Both send the same key names.
         */
        fun openCloudEdit(idolId: Int, idolName: String, templateId: Int, recordId: Int) {
            ARouter.getInstance().build("/cloud/edit")
                .withInt("key_idol_id", idolId)
                .withInt("key_template_id", templateId)
                .withInt("key_record_id", recordId)
                .withString("key_idol_name", idolName).navigation()
        }

        /**
         * opinionId goes under key_idol_event_opinion_id, the same key openCircleCommentDetails
         * sends on its own path.
         */
        fun openEventCommentDetails(opinionId: Int, pageTag: Int, idolCardId: Int, idolId: Int) {
            ARouter.getInstance().build("/idol/event/comment/details")
                .withInt("key_idol_event_opinion_id", opinionId)
                .withInt("key_page_tag", pageTag)
                .withInt("key_idol_card_id", idolCardId)
                .withInt("key_idol_id", idolId).navigation()
        }

        /**
         * Sends the event id under key_idol_event_id, the key the event details and upload routes
         * also use.
         */
        fun openEventCommentList(eventId: Int, idolCardId: Int, idolId: Int) {
            ARouter.getInstance().build("/idol/event/comment/list")
                .withInt("key_idol_event_id", eventId)
                .withInt("key_idol_card_id", idolCardId)
                .withInt("key_idol_id", idolId).navigation()
        }

        fun openFanClub(idolId: Int) {
            ARouter.getInstance().build("/star/fans_clue_list")
                .withInt("key_idol_id", idolId).navigation()
        }

        /**
         * The idol's ranking is in the RingMe mini program, not in the app.
         */
        fun openRanking(idolId: Int) {
            ToastUtils.show("请前往RingMe小程序体验")
        }

        /**
         * A person's page is in the RingMe mini program, not in the app.
         */
        fun openPersonPage(idolId: Int, type: Int) {
            ToastUtils.show("请前往RingMe小程序体验")
        }

        fun openCreateTimeLine(idolId: Int) {
            // An idolId of 0 is refused with a toast, so openCreateTimeLine(0) navigates nowhere;
            // any other value opens the screen.
            if (idolId != 0) {
                ARouter.getInstance().build("/star/create_time_line")
                    .withInt("key_idol_id", idolId).navigation()
            } else {
                ToastUtils.show("参数不正确！")
            }
        }

        /**
         * Always starts the crop screen for a result with request code 1000, so the caller's
         * onActivityResult must match 1000.
         */
        fun openImageCrop(activity: Activity, cropRatio: Float, imagePath: String, needCut: Boolean) {
            ARouter.getInstance().build("/cloud/crop/image")
                .withFloat("key_crop_ratio", cropRatio)
                .withString("key_crop_image_path", imagePath)
                .withBoolean("key_need_cut", needCut).navigation(
                    activity,
                    1000
                )
        }

        fun openDynamicDetails(dynamicId: Int, topicId: Int, idolId: Int) {
            ARouter.getInstance().build("/mine/dynamic_details")
                .withInt("key_dynamic_id", dynamicId)
                .withInt("key_topic_id", topicId)
                .withInt("key_idol_id", idolId).navigation()
        }

        /**
         * materialsVideo defaults to false, so openEventDetails(12) sends
         * key_idol_event_materials_video false.
         */
        fun openEventDetails(eventId: Int, materialsVideo: Boolean = false) {
            ARouter.getInstance().build("/idol/event/details")
                .withInt("key_idol_event_id", eventId)
                .withBoolean(
                    "key_idol_event_materials_video",
                    materialsVideo
                )
                .navigation()
        }

        /** An event's details under the name the media views use (the big image viewer's 详情). */
        fun openMediaDetail(eventId: Int, materialsVideo: Boolean = false) = openEventDetails(eventId, materialsVideo)

        fun openEventList(idolCardId: Int, idolId: Int) {
            ARouter.getInstance().build("/idol/event/list")
                .withInt("key_idol_card_id", idolCardId)
                .withInt("key_idol_id", idolId).navigation()
        }

        /**
         * typeGallery goes under key_type_gallery, the same key openGalleryVideoPlay sends.
         */
        fun openGalleryVideo(idolId: Int, typeGallery: Int) {
            ARouter.getInstance().build("/star/gallery/video")
                .withInt("key_type_gallery", typeGallery)
                .withInt("key_idol_id", idolId).navigation()
        }

        fun openGalleryCategories(idolId: Int, galleryCategories: Int, categoriesTypeName: String) {
            ARouter.getInstance().build("/star/gallery/categories")
                .withInt("key_idol_id", idolId)
                .withInt("key_gallery_categories", galleryCategories)
                .withString("key_categories_name", categoriesTypeName)
                .navigation()
        }

        /**
         * Same keys as openGalleryCategories; only the path differs.
         */
        fun openGifCategories(idolId: Int, galleryCategories: Int, categoriesTypeName: String) {
            ARouter.getInstance().build("/star/gallery/categories/gif")
                .withInt("key_idol_id", idolId)
                .withInt("key_gallery_categories", galleryCategories)
                .withString("key_categories_name", categoriesTypeName)
                .navigation()
        }

        /**
         * hideBar defaults to false, so openGalleryVideoHome(5) sends key_hide_bar false.
         */
        fun openGalleryVideoHome(idolId: Int, hideBar: Boolean = false) {
            ARouter.getInstance().build("/star/gallery/video/home").withInt("key_idol_id",
                idolId
            ).withBoolean("key_hide_bar", hideBar)
                .navigation()
        }

        /**
         * With the defaults, openGalleryVideoPlay(1, 5, 0, 9, 2) sends an empty search keyword,
         * key_category_type 1 and key_filter_type 0. mediaId and position travel in separate keys.
         */
        fun openGalleryVideoPlay(
            typeGallery: Int,
            idolId: Int,
            eventTime: Int,
            mediaId: Int,
            position: Int,
            searchKey: String = "",
            categoryType: Int = 1,
            filterType: Int = 0
        ) {
            ARouter.getInstance().build("/star/gallery/video/play")
                .withInt("key_type_gallery", typeGallery)
                .withInt("key_idol_id", idolId)
                .withInt("key_idol_event_time", eventTime)
                .withInt("key_media_id", mediaId)
                .withInt("key_position", position)
                .withInt("key_filter_type", filterType)
                .withInt("key_category_type", categoryType)
                .withString("key_gallery_search_keyword", searchKey)
                .navigation()
        }

        /** [openGalleryVideoPlay] under the names the latest-uploads grid uses (LastUploadAdapter). */
        fun openGalleryVideoDetails(typeGallery: Int, idolId: Int, byRecommend: Int, optId: Int, filter: Int, secondClassifyCode: String, categoryType: Int = 1) =
            openGalleryVideoPlay(typeGallery, idolId, byRecommend, optId, filter, secondClassifyCode, categoryType)

        fun openImproveInfo(pageTag: Int) {
            ARouter.getInstance().build("/mine/improve_info")
                .withInt("key_page_tag", pageTag)
                .navigation()
        }


        fun openIdolCircle(idolId: Int) {
            ARouter.getInstance().build("/star/idol/circle").withInt("key_idol_id", idolId).navigation()
        }

        /**
         * A circle comment and its replies; pageTag 1: opened from the circle, which its circle
         * entry goes back to.
         */
        fun openCircleCommentDetails(opinionId: Int, circleId: Int, pageTag: Int) {
            ARouter.getInstance().build("/star/comment/details")
                .withInt("key_idol_event_opinion_id", opinionId)
                .withInt("key_idol_circle_id", circleId)
                .withInt("key_page_tag", pageTag).navigation()
        }

        fun openLogin() {
            ARouter.getInstance().build("/mine/login").navigation()
        }
    }
}

/** The select-event screen's name for the routes. */
typealias FansNavigator = NavigationRoutes.RouteNavigator
