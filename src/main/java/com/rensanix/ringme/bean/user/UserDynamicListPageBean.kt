package com.rensanix.ringme.bean.user

import com.rensanix.ringme.bean.ResultBaseListBean

//--------------------------我的动态--------------------------

class UserDynamicListPageBean(var moreContent: Boolean) : ResultBaseListBean<UserDynamicInfo>()
