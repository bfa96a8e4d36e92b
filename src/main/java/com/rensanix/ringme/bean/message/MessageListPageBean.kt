package com.rensanix.ringme.bean.message

import com.rensanix.ringme.bean.ResultBaseListBean

/** A page of messages of one type, with the unread groups of every type (GET /message/list). */
class MessageListPageBean(var unread: List<NotifyGroupInfo>) : ResultBaseListBean<MessageInfo>()
