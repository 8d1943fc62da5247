package app.chat.storage

/**
 * The Room type converters of the DAOs: the conversions of ModelSerializer.
 */
class TypeConverters : ModelSerializer()
