package com.zentevia.asiaplay.commonlib.hotpick.abtest

/**
 * A/B Test 分組
 *
 * experimentName: hp_personalized
 */
enum class ABTestGroup {
    GROUP_A,
    GROUP_B;

    companion object {
        /**
         * Joined to the group id by a literal dollar sign, as in "hp_personalized$exp_1".
         */
        const val EXPERIMENT_NAME = "hp_personalized"
    }

    /**
     * 取得對應的 experimentGroupId
     */
    fun getGroupId(): String = when (this) {
        GROUP_A -> "exp_0"
        GROUP_B -> "exp_1"
    }

    /**
     * 轉換為實驗值格式
     * Example: "hp_personalized$exp_1"
     */
    fun toExperimentValue(): String = "$EXPERIMENT_NAME$${getGroupId()}"
}
