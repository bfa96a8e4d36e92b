/*
 * Response bean that pairs one user with a list of event material items.
 */
package com.rensanix.ringme.bean.circle

import com.rensanix.ringme.bean.ResultBaseListBean
import com.rensanix.ringme.bean.idol.IdolEventMaterialsInfo
import com.rensanix.ringme.bean.user.UserInfo

class BlogMaterialResponseBean(val user: UserInfo):ResultBaseListBean<IdolEventMaterialsInfo>()
