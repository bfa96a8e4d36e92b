package com.rensanix.ringme.bean.message

import com.rensanix.ringme.bean.ResultBaseListBean

/** The message groups (GET /message/group/latest). */
class NotifyMsgPageBean : ResultBaseListBean<NotifyGroupInfo>()
