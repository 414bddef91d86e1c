package mapping

import app.model.User
import meltaren.reply.eu.network.models.UserInfoResponse

/**
 * Maps the response to a user entity using the response's default conversion.
 */
fun UserInfoResponse.toUserEntity(): User = this.toUserEntity()
