/*
 * Sample source for the inspection run: Spring-annotated object, data, final and open classes,
 * plus one unannotated class.
 */
package example

import org.springframework.context.annotation.Configuration
import org.springframework.scheduling.annotation.Async
import org.springframework.transaction.annotation.Transactional

@Configuration
object AppConfig

@Transactional
data class Account(val id: Long)

@Async
final class Mailer

@Configuration
open class WebConfig

class Plain
