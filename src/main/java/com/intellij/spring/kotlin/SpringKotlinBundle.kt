/*
 * Loads the SpringKotlinBundle resource text for a key and fills its MessageFormat placeholders
 * with params.
 */
package com.intellij.spring.kotlin

import java.text.MessageFormat
import java.util.ResourceBundle

object SpringKotlinBundle {
  fun message(key: String, vararg params: Any): String =
    MessageFormat.format(ResourceBundle.getBundle("messages.SpringKotlinBundle").getString(key), *params)
}
