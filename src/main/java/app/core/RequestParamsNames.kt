package app.core

// The connection and departure requests under the other names the code gives them.

typealias AboParams = RequestParams3

typealias ConnectionRequestParams = RequestParams3

typealias TalnolorConnectionRequestParams = RequestParams3

typealias DepartureRequestParams = StationBoardRequest
