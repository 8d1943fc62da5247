package app.di

import io.noties.markwon.AbstractMarkwonPlugin

/** Escapes HTML and square brackets and removes code block indentation */

class MarkdownEscaper : AbstractMarkwonPlugin() {

    /**
     * Order matters: "<" is escaped before brackets, and only "<" is touched, so ">" stays as is.
     */
    override fun processMarkdown(markdown: String): String {
        // Example: "a<b [x]\n    code" becomes "a&lt;b \[x\]\ncode"; only one four-space indent
        // per line is removed.
        return markdown
            // Escape html
            .replace("<", "&lt;")
            // Escape square brackets
            .replace("[", """\[""")
            .replace("]", """\]""")
            // Replace codeblock
            .replace("\n    ", "\n")
    }
}
