/*
 * Builds the current PhoneCreateUser on each call by passing the string kept through SPUtils under
 * the key "PhoneCreateUser" to GsonBeanFactory.getBean; nothing is kept between calls.
 */
package com.raltelin.copyright.ui.phoneCreatOrder.OrderService;

import com.raltelin.copyright.app.App;
import com.raltelin.copyright.beans.PhoneCreateUser;
import com.raltelin.copyright.utils.GsonBeanFactory;
import com.raltelin.copyright.utils.SPUtils;

public class MyUser {

    public static PhoneCreateUser phoneCreateUser() {
        PhoneCreateUser phoneCreateUser = null;
        if (phoneCreateUser == null) {
            //本地获取
            phoneCreateUser = GsonBeanFactory.getBean((String) SPUtils.get(App.getContext(), "PhoneCreateUser", ""), PhoneCreateUser.class);
        }
        return phoneCreateUser;

    }
}
