// Stand-in for the Kotlin lexer's tokens.
package org.jetbrains.kotlin.lexer

class KtModifierKeywordToken(val value: String)

object KtTokens {
  val OBJECT_KEYWORD = KtModifierKeywordToken("object")
  val FINAL_KEYWORD = KtModifierKeywordToken("final")
  val ENUM_KEYWORD = KtModifierKeywordToken("enum")
  val DATA_KEYWORD = KtModifierKeywordToken("data")
}
