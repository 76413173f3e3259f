package publishing

/** Publishes what a service gathers. */
interface Publisher
