// Stand-in for Minecraft's permissions (not served here): operators have every permission, other players none.
package net.minecraft.server.permissions

class Permission

object Permissions {
    val COMMANDS_ADMIN = Permission()
}

class PermissionSet(private val operator: Boolean) {
    fun hasPermission(permission: Permission) = operator
}
