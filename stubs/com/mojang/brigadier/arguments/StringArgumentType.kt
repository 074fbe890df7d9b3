// Stand-in for Brigadier (not served here): literal and word nodes, requirements and commands, as Iourus Races uses them.
package com.mojang.brigadier.arguments

class StringArgumentType private constructor() {
    companion object {
        @JvmStatic
        fun word() = StringArgumentType()

        @JvmStatic
        fun getString(context: CommandContext<*>, name: String) = context.arguments.getValue(name)
    }
}

class ArgumentBuilder<S>(val name: String, val isArgument: Boolean) {
    val children = mutableListOf<ArgumentBuilder<S>>()
    var requirement: (S) -> Boolean = { true }
    var command: ((CommandContext<S>) -> Int)? = null

    fun then(child: ArgumentBuilder<S>) = apply { children += child }
    fun requires(requirement: (S) -> Boolean) = apply { this.requirement = requirement }
    fun executes(command: (CommandContext<S>) -> Int) = apply { this.command = command }
}

class CommandContext<S>(val source: S, val arguments: MutableMap<String, String> = mutableMapOf())

class CommandSyntaxException(message: String) : Exception(message)

class CommandDispatcher<S> {
    private val roots = mutableListOf<ArgumentBuilder<S>>()

    fun register(command: ArgumentBuilder<S>) {
        roots += command
    }

    /** A literal that matches wins over an argument; a refused or unknown word fails the whole command. */
    fun execute(input: String, source: S): Int {
        val context = CommandContext(source)
        var nodes = roots
        var node: ArgumentBuilder<S>? = null
        // Words are split on single spaces and never checked against an argument type, so any word
        // fills a word() argument, unlike Brigadier, whose word() accepts only letters, digits and
        // the characters _ - . +
        for (word in input.trim().split(" ")) {
            node = nodes.find { !it.isArgument && it.name == word } ?: nodes.find { it.isArgument }
            if (node == null || !node.requirement(source)) throw CommandSyntaxException("Unknown or incomplete command: $input")
            if (node.isArgument) context.arguments[node.name] = word
            nodes = node.children
        }
        val command = node?.command ?: throw CommandSyntaxException("Unknown or incomplete command: $input")
        return command(context)
    }
}
