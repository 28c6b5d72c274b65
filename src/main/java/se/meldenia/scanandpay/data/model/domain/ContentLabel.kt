/*
 * Allergen labels keyed by two-letter codes, plus a filter that decides from user preferences
 * whether an allergen code on an article should be shown. filterContentLabels reads the
 * per-allergen toggles and the global "traces of" toggle from PreferenceUtil. It combines them
 * with the ContainCode and returns an AllergenContentLabel, or null when the label should be
 * hidden.
 */
package se.meldenia.scanandpay.data.model.domain

import se.meldenia.scanandpay.remote.article.ContainCode
import se.meldenia.scanandpay.util.PreferenceUtil

enum class ContentLabel(var code: String) {
    EGG("AE"),
    MILK("AM"),
    FISH("AF"),
    SOY("AY"),
    PEANUTS("AP"),
    TREE_NUT("AN"),
    GLUTEN("AW");

    companion object{
        /**
         * Linear search over all entries; returns null for a code no entry uses.
         */
        fun fromCode(code: String) = values().find { it.code == code }

        fun filterContentLabels(preferenceUtil: PreferenceUtil, code: String, containCode: ContainCode): AllergenContentLabel? {
            // Starts true, so a code outside the seven known ones skips the when; fromCode then
            // returns null, and so does the method.
            var isTraceOf = true
            var isContains = containCode == ContainCode.CONTAINS
            // True for every ContainCode except FREE_FROM, so FREE_FROM can only pass through the
            // isContains branch, which it never does.
            var isFreeFrom = containCode != ContainCode.FREE_FROM
            // Each branch uses the same rule: show the label if that allergen's toggle is on and
            // the code is CONTAINS, or if the toggle and the traces-of toggle are both on and the
            // code is not FREE_FROM. For example, with milk on and traces off, "AM" with a code
            // other than CONTAINS returns null. With traces on, the same input returns the label.
            when(code){
                EGG.code -> {
                    isTraceOf = (preferenceUtil.showAllergenEgg() && isContains) ||
                            (traceOfOptionChecked(preferenceUtil.showAllergenEgg(), preferenceUtil) && isFreeFrom)
                }
                MILK.code -> {
                    isTraceOf = (preferenceUtil.showAllergenMilk() && isContains) ||
                            (traceOfOptionChecked(preferenceUtil.showAllergenMilk(), preferenceUtil) && isFreeFrom)
                }
                FISH.code -> {
                    isTraceOf = (preferenceUtil.showAllergenFish()  && isContains)||
                            (traceOfOptionChecked(preferenceUtil.showAllergenFish(), preferenceUtil) && isFreeFrom)
                }
                SOY.code -> {
                    isTraceOf =  (preferenceUtil.showAllergenSoy()  && isContains) ||
                            (traceOfOptionChecked(preferenceUtil.showAllergenSoy(), preferenceUtil) && isFreeFrom)
                }
                PEANUTS.code -> {
                    isTraceOf = (preferenceUtil.showAllergenPeanut() && isContains) ||
                            (traceOfOptionChecked(preferenceUtil.showAllergenPeanut(),preferenceUtil) && isFreeFrom)
                }
                TREE_NUT.code -> {
                    isTraceOf = (preferenceUtil.showAllergenTreeNut() && isContains) ||
                            (traceOfOptionChecked(preferenceUtil.showAllergenTreeNut(), preferenceUtil) && isFreeFrom)
                }
                GLUTEN.code -> {
                    isTraceOf= (preferenceUtil.showAllergenGluten() && isContains) ||
                            (traceOfOptionChecked(preferenceUtil.showAllergenGluten(), preferenceUtil) && isFreeFrom)
                }
            }
            return if(isTraceOf) fromCode(code)?.let { AllergenContentLabel(it,containCode) } else null
        }
        /**
         * True only when both the allergen's own toggle and the global traces-of toggle are on.
         */
        private fun traceOfOptionChecked(option: Boolean, preferenceUtil: PreferenceUtil): Boolean {
            return option && preferenceUtil.showAllergenTracesOf()
        }
    }
}
