// Stand-in for the IDE's intention preview.
package com.intellij.codeInsight.intention.preview

interface IntentionPreviewInfo {
  object EMPTY : IntentionPreviewInfo
}
