package channellist

/**
 * The channel list screen that the channel module's scope belongs to: Home's channels tab.
 */
typealias DefaultChannelListFragment = ChannelsFragment
