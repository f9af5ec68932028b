package com.zentevia.asiaplay.cloud.constants

import com.zentevia.asiaplay.cloud.utils.StringUtils

import com.zentevia.asiaplay.cloud.utils.StringUtils

/**
 * Several constants use codes that differ from their names, such as FAR_EAS_TONE with "FET".
 */
enum class PaymentMethodCode(val code: String) {
    SONET("SONET"),
    SoNetMicro("So-net-micro"),
    AllPay("AllPay"), Adyen("Adyen"), INDIHOME_HARDBUNDLE("IndiHome_Hardbundling"), INDIHOME_CHARGE(
        "IndiHome_Charge"
    ),
    INDIHOME_IPCHECK("IndiHome_IPcheck"), INDIHOME_PROVISION("IndiHome_Provision"), Apple_IAP("Apple_IAP"), FoxConn_GT(
        "FoxConn_GT"
    ),
    FoxConn_Activation("FoxConn_Activation"), FoxConn("FoxConn"), TAIWAN_STAR("TStar_Activation"), LINE_PAY(
        "LinePay"
    ),
    APTG_ACTIVATION("APTG_Activation"), FIRSTMEDIA_ACTIVATION("FirstMedia_Activation"), FIRSTMEDIA_GT(
        "FirstMedia_GT"
    ),
    INDIBOX_CHARGE("IndiBox_Charge"), KBRO("KBRO"), HOMEPLUS("HomePlus"), INDOSAT("Indosat"), FAR_EAS_TONE(
        "FET"
    ),
    TELEKOMUNIKASI("TSel"), DOKU_VA("DOKU_VA"), TSTAR_GT("TStar_GT"), PAYMENT_CHANNEL_CODE_TOPMSO_ACTIVATION(
        "TopMSO_Activation"
    ),
    PAYMENT_CHANNEL_CODE_TOPMSO_GT("TopMSO_GT"), KET_PARTNER_INDIHOME("IndiHome"), KET_PARTNER_FIRSTMEDIA(
        "FirstMedia"
    ),
    GOOGLE_IAP("GOOGLE_IAP"), GoPay("GoPay"), LINKAJA("LINKAJA"), OVO("OVO");

    /**
     * Compares against the channel code string rather than the constant name, so SoNetMicro
     * matches "So-net-micro".
     */
    fun matchCode(code: String?): Boolean {
        return StringUtils.isEqual(this.code, code)
    }
}
