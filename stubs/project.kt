// Stand-in for the IDE's project.
package com.intellij.openapi.project

class Project {
  var syncs = 0
}
