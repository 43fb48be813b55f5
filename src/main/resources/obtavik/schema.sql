-- obtavik: the tables, views and functions that the program reads and writes.

CREATE TABLE vh_kunden (
	kunde_id serial PRIMARY KEY,
	haendler_id integer,
	kundennr varchar(20),
	name varchar(60) NOT NULL,
	vorname varchar(60),
	str_nr varchar(60),
	plz varchar(10),
	ort varchar(60),
	land_kz varchar(3),
	telefon varchar(30),
	fax varchar(30),
	mobil varchar(30),
	l_fuss real,
	gewicht real,
	l_hand real
);

CREATE TABLE vh_kundeneinsbed (
	kundeneinsbed_id serial PRIMARY KEY,
	kunde_id integer NOT NULL,
	einsbereich_id integer,
	einsatzbereich varchar(60),
	einsbedingung_id integer,
	bedingung varchar(60)
);

CREATE TABLE vh_personen (
	pers_id serial PRIMARY KEY,
	vorname varchar(60),
	name varchar(60)
);

CREATE TABLE vh_anfragen (
	anfrage_id serial PRIMARY KEY,
	kunde_id integer NOT NULL,
	pers_id integer,
	datum date
);

CREATE TABLE vh_anfrageprodukte (
	anfrageprodukt_id serial PRIMARY KEY,
	anfrage_id integer NOT NULL,
	produkt_id integer,
	ausfuehrung_id integer,
	bezeichnung varchar(100),
	prodart_id integer,
	verkauft boolean,
	bestellung_id integer
);

CREATE TABLE anfrageeinsbed (
	anfrageeinsbed_id serial PRIMARY KEY,
	anfrage_id integer NOT NULL,
	einsbereich_id integer,
	einsatzbereich varchar(60),
	einsbedingung_id integer,
	bedingung varchar(60)
);

CREATE TABLE personen (
	pers_id serial PRIMARY KEY,
	vorname varchar(60),
	name varchar(60)
);

CREATE TABLE anschriften (
	anschr_id serial PRIMARY KEY,
	plz varchar(10)
);

CREATE TABLE haendler (
	haendler_id serial PRIMARY KEY,
	firma varchar(100),
	anschr_id integer
);

CREATE TABLE benutzer (
	benutzer_id integer PRIMARY KEY,
	haendler_id integer,
	name varchar(30),
	rolle smallint
);

CREATE TABLE vs_einsatzbereiche (
	einsbereich_id serial PRIMARY KEY,
	pos_nr smallint,
	bezeichnung varchar(60)
);

CREATE TABLE vs_einsatzteilbereiche (
	einsteilbereich_id serial PRIMARY KEY,
	einsbereich_id integer NOT NULL,
	pos_nr smallint,
	bezeichnung varchar(60)
);

CREATE TABLE vs_einsatzbedingungen (
	einsbedingung_id serial PRIMARY KEY,
	einsteilbereich_id integer NOT NULL,
	pos_nr smallint,
	bedingung varchar(60)
);

CREATE TABLE bewertungen (
	bewertung_id serial PRIMARY KEY,
	ausfuehrung_id integer NOT NULL,
	einsbedingung_id integer NOT NULL,
	bewertung smallint
);

CREATE TABLE langtexte (
	langtext_id serial PRIMARY KEY,
	langtext text
);

CREATE TABLE ueberslangtexte (
	langtext_id integer,
	sprache_id varchar(5),
	langtext text,
	PRIMARY KEY (langtext_id, sprache_id)
);

CREATE TABLE shophinweise (
	shophinweis_id serial PRIMARY KEY,
	datum_ab date NOT NULL,
	datum_bis date,
	aktionstext_id integer,
	versandtext_id integer
);

-- The session's language, which YObtavikSession sets as obtavik.sprache when it connects.
CREATE FUNCTION GetSpracheId() RETURNS varchar AS $$
	SELECT current_setting('obtavik.sprache', true)::varchar
$$ LANGUAGE sql STABLE;

CREATE TABLE styleselects (
	styleselect_id serial PRIMARY KEY,
	selector varchar(100)
);

CREATE TABLE styleprops (
	styleprop_id serial PRIMARY KEY,
	styleselect_id integer NOT NULL,
	propname varchar(60),
	propvalue varchar(100)
);

CREATE TABLE vh_bestellungen (
	bestellung_id serial PRIMARY KEY
);

CREATE TABLE vh_bestellpos (
	bestellpos_id serial PRIMARY KEY,
	bestellung_id integer NOT NULL,
	pos_nr smallint,
	ausfuehrung_id integer,
	bezeichnung varchar(100) NOT NULL,
	wawinummer varchar(30),
	menge integer NOT NULL,
	ekpreis real NOT NULL,
	preiseinheit integer NOT NULL,
	gesamtpreis real NOT NULL
);

CREATE TABLE vh_ausfuehrungen (
	ausfuehrung_id serial PRIMARY KEY,
	produkt_id integer,
	prodgruppe_id integer,
	gruppe_pos_nr smallint,
	gruppe varchar(60),
	produkt varchar(100),
	bild varchar(100),
	vkbruttopreis real,
	ekpreis real,
	preiseinheit integer,
	ausfuehrung varchar(100),
	wawinummer varchar(30),
	lieferbar varchar(30)
);

CREATE TABLE bilder (
	bild_id serial PRIMARY KEY,
	name varchar(100)
);

CREATE TABLE config (
	config_id serial PRIMARY KEY,
	variable varchar(60) UNIQUE,
	wert varchar(200)
);
