package app.documents

/**
 * What the documents list rows need besides the item: who handles clicks, whether the list is the
 * app root, and whether authors are shown.
 */
class DocumentsAppParams(
    val listener: DocumentsAppListener,
    val isDocumentAppRoot: Boolean,
    val showAuthor: Boolean
)
