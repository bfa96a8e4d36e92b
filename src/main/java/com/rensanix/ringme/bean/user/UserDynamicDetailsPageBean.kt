/*
 * Carries one mutable UserTopicInfo as info, on a ResultBaseListBean typed to the same
 * UserTopicInfo.
 */
package com.rensanix.ringme.bean.user

import com.rensanix.ringme.bean.ResultBaseListBean

class UserDynamicDetailsPageBean(var info: UserTopicInfo) : ResultBaseListBean<UserTopicInfo>()
