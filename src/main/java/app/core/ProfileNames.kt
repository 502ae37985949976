package app.core

// The request profiles and their store under the other names the options screens give them.

typealias Profile = RequestProfile

typealias ProfileStore = ProfileRepository
