package unnamed

/**
 * One user dynamic in a list (a card's dynamics, a person's timeline).
 */
class TagItem : ListItem()
