-- The bundled database (R.raw.data_v3); the build turns this into the SQLite file with sqlite3.
PRAGMA user_version = 1;
CREATE TABLE android_metadata (locale TEXT DEFAULT 'de_DE');
INSERT INTO android_metadata VALUES ('de_DE');

CREATE TABLE uk_category (_id INTEGER PRIMARY KEY, name TEXT NOT NULL, sort INTEGER NOT NULL);
INSERT INTO uk_category (_id, name, sort) VALUES
	(1, 'Tiere', 2),
	(2, 'Geschichte', 5),
	(3, 'Körper', 4),
	(4, 'Weltall', 3),
	(11, 'Alle Fakten', 1);

CREATE TABLE uk (_id INTEGER PRIMARY KEY, body TEXT NOT NULL, wrong1 TEXT NOT NULL, wrong2 TEXT NOT NULL,
	category_1 INTEGER, category_2 INTEGER, category_3 INTEGER);
INSERT INTO uk (_id, body, wrong1, wrong2, category_1, category_2, category_3) VALUES
	(1, 'Ein Oktopus hat drei Herzen.', 'Ein Oktopus hat zwei Herzen.', 'Ein Oktopus hat fünf Herzen.', 1, NULL, NULL),
	(2, 'Flamingos sind rosa, weil ihre Nahrung Farbstoffe enthält.', 'Flamingos sind rosa, weil sie in Salzwasser baden.', 'Flamingos sind schon bei der Geburt leuchtend rosa.', 1, NULL, NULL),
	(3, 'Koalas schlafen bis zu 20 Stunden am Tag.', 'Koalas schlafen höchstens 6 Stunden am Tag.', 'Koalas schlafen nur im Winter.', 1, NULL, NULL),
	(4, 'Die Chinesische Mauer ist vom Mond aus mit bloßem Auge nicht zu sehen.', 'Die Chinesische Mauer ist vom Mond aus mit bloßem Auge gut zu sehen.', 'Die Chinesische Mauer ist das einzige Bauwerk, das man vom Mond aus sieht.', 2, NULL, NULL),
	(5, 'Kleopatra lebte näher an der Mondlandung als am Bau der Cheops-Pyramide.', 'Kleopatra ließ die Cheops-Pyramide bauen.', 'Kleopatra lebte zur Zeit des Baus der Cheops-Pyramide.', 2, NULL, NULL),
	(6, 'Napoleon war für seine Zeit durchschnittlich groß.', 'Napoleon war nur 1,40 Meter groß.', 'Napoleon war über zwei Meter groß.', 2, NULL, NULL),
	(7, 'Ein Neugeborenes hat rund 300 Knochen, ein Erwachsener 206.', 'Ein Neugeborenes hat rund 100 Knochen, ein Erwachsener 206.', 'Der Mensch hat sein Leben lang genau 206 Knochen.', 3, NULL, NULL),
	(8, 'Der Steigbügel im Ohr ist der kleinste Knochen des Menschen.', 'Der kleine Zeh hat den kleinsten Knochen des Menschen.', 'Das Nasenbein ist der kleinste Knochen des Menschen.', 3, NULL, NULL),
	(9, 'Fingernägel wachsen schneller als Fußnägel.', 'Fußnägel wachsen schneller als Fingernägel.', 'Finger- und Fußnägel wachsen gleich schnell.', 3, NULL, NULL),
	(10, 'Ein Tag auf der Venus dauert länger als ein Jahr auf der Venus.', 'Ein Tag auf der Venus dauert genau 24 Stunden.', 'Ein Jahr auf der Venus dauert länger als ein Jahr auf der Erde.', 4, NULL, NULL),
	(11, 'Das Licht der Sonne braucht gut acht Minuten bis zur Erde.', 'Das Licht der Sonne braucht gut acht Sekunden bis zur Erde.', 'Das Licht der Sonne braucht gut acht Stunden bis zur Erde.', 4, NULL, NULL),
	(12, 'Die Fußspuren der ersten Mondlandung von 1969 sind noch heute auf dem Mond.', 'Die Fußspuren der ersten Mondlandung hat der Mondwind längst verweht.', 'Auf dem Mond hinterlassen Astronauten keine Fußspuren.', 4, 2, NULL);

CREATE TABLE uk_likes (_id INTEGER PRIMARY KEY AUTOINCREMENT, uk_id INTEGER NOT NULL, date TEXT);
CREATE TABLE uk_highscore (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, score INTEGER, date TEXT);
