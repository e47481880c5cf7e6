/*
 * Screen that inflates its layout, performs no setup in `initViews`, and is titled with the
 * change-phone-number string.
 */
package com.selbevia.fei_cheng.ui.activity

import com.selbevia.fei_cheng.R
import com.selbevia.fei_cheng.base.BaseActivityV2
import com.selbevia.fei_cheng.databinding.ActivityRestroyAccountMainBinding

class RestroyAccountMainActivity : BaseActivityV2<ActivityRestroyAccountMainBinding>() {
    override fun initViews() {
    }

    override fun getTitleStringRes(): Int = R.string.change_your_phone_number
}
