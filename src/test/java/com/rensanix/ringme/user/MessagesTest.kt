/*
 * Robolectric tests of the messages tab and the two lists it opens: comments and replies, and
 * received likes. openMessages logs in, opens MainActivity, selects the third bottom tab and waits
 * for the second group row. Each test then clicks a group and checks the activity it starts. Row
 * text is read from view holders by adapter position, so only rows that have been laid out can be
 * read.
 */
package com.rensanix.ringme.user

import com.rensanix.ringme.loginAs
import com.rensanix.ringme.open
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rensanix.ringme.AppTest
import com.rensanix.ringme.R
import com.rensanix.ringme.ui.activity.CommentMsgListActivity
import com.rensanix.ringme.ui.activity.GetLikeListActivity
import com.rensanix.ringme.ui.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import unnamed.ApiClient

class MessagesTest : AppTest() {

    /**
     * findViewHolderForAdapterPosition returns null for a row that has not been laid out, and the
     * !! turns that into a test failure.
     */
    private fun rowText(list: RecyclerView, position: Int, id: Int) =
        list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(id).text.toString()

    private fun openMessages(): RecyclerView {
        loginAs("13800138000")
        val main = open<MainActivity>("/main/Main")
        main.viewDataBinding.bottomView.getChildAt(2).performClick()
        val list = main.findViewById<RecyclerView>(R.id.recyclerview)
        // Waiting for position 1 makes sure both group rows exist before any test reads them.
        waitUntil { list.findViewHolderForAdapterPosition(1) != null }
        return list
    }

    @Test
    fun messagesTabListsTheGroups() {
        val list = openMessages()
        assertEquals("评论和回复", rowText(list, 0, R.id.tv_name))
        assertEquals("赞", rowText(list, 1, R.id.tv_name))
    }

    @Test
    fun commentMessagesListAndReadAll() {
        val groups = openMessages()
        // The unread count on the group row is kept so it can be compared with the comment list's
        // header.
        val unread = rowText(groups, 0, R.id.tv_unread)
        groups.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val comments = started<CommentMsgListActivity>()
        waitUntil { comments.viewDataBinding.recyclerView.findViewHolderForAdapterPosition(1) != null }
        assertEquals("蹲一个高清直拍", rowText(comments.viewDataBinding.recyclerView, 0, R.id.tv_content))
        waitUntil { comments.viewDataBinding.tvUnread.text.isNotEmpty() }
        assertEquals(unread, comments.viewDataBinding.tvUnread.text.toString())
        comments.viewDataBinding.A.performClick()
        // Reading all is checked first in the backend, where group 0's unread drops to 0, and then
        // in the header, which must show "0".
        waitUntil { ApiClient.instance.messageApi.getLatestNotifyGroupList(0).execute().body()!!.data!!.getList()[0].unread == 0 }
        waitUntil { comments.viewDataBinding.tvUnread.text.toString() == "0" }
    }

    @Test
    fun likesGroupOpensTheReceivedLikes() {
        openMessages().findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val likes = started<GetLikeListActivity>()
        val list = likes.viewDataBinding.recyclerView
        waitUntil { list.findViewHolderForAdapterPosition(0) != null }
        assertEquals("赞了你的事件", rowText(list, 0, R.id.tv_content))
        // each like once: a second answer to the first page would be appended, given the time to come
        val received = ApiClient.instance.messageApi.getNotifyMsgList(0, 2).execute().body()!!.data!!.getList().size
        // waitUntil(500) is meant to time out, and runCatching swallows that failure; the line
        // only gives a duplicate page time to arrive, and the next assertion then requires the
        // count to equal received.
        runCatching { waitUntil(500) { list.adapter!!.itemCount > received } }
        assertEquals(received, list.adapter!!.itemCount)
    }
}
