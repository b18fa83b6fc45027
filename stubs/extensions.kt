// Stand-in for the IDE's extension points.
package com.intellij.openapi.extensions

val extensions = mutableMapOf<String, List<Any>>()

class ExtensionPointName<T>(val name: String) {
  @Suppress("UNCHECKED_CAST")
  val extensionList: List<T> get() = extensions[name].orEmpty() as List<T>
}
