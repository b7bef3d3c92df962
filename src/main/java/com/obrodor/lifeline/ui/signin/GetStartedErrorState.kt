/*
 * Pairs a field with its error text and drawable values, where clearDrawable is optional.
 */
package com.obrodor.lifeline.ui.signin

data class GetStartedErrorState(val field:GetStartedField,
                                val errorString:Int,
                                val fieldDrawable:Int,
                                val clearDrawable:Int? = null)
