-- Stand-in for the project's web service (index.php, not in this repository): the store of
-- jalvavex.stubs.WebServiceStub. A table per entity, whose columns are the fields that add and
-- update send; a view per entity (<table>View) that gives the fields the client reads back,
-- with the names that the ids point at. Run by H2 with DATABASE_TO_UPPER=FALSE, so names keep
-- their case.

CREATE DOMAIN CREATED AS VARCHAR DEFAULT FORMATDATETIME(LOCALTIMESTAMP, 'dd/MM/yyyy HH:mm:ss');
CREATE DOMAIN MODIFIED AS VARCHAR DEFAULT FORMATDATETIME(LOCALTIMESTAMP, 'dd/MM/yyyy HH:mm:ss')
    ON UPDATE FORMATDATETIME(LOCALTIMESTAMP, 'dd/MM/yyyy HH:mm:ss');

CREATE TABLE Site (id INT AUTO_INCREMENT PRIMARY KEY, siteName VARCHAR NOT NULL,
    dateCreated CREATED, dateModified MODIFIED);
CREATE TABLE Area (id INT AUTO_INCREMENT PRIMARY KEY, siteId INT NOT NULL REFERENCES Site(id),
    areaNumber VARCHAR NOT NULL, dateCreated CREATED, dateModified MODIFIED);
CREATE TABLE Unit (id INT AUTO_INCREMENT PRIMARY KEY, areaId INT NOT NULL REFERENCES Area(id),
    unitNumber VARCHAR NOT NULL, unitName VARCHAR NOT NULL, dateCreated CREATED, dateModified MODIFIED);
CREATE TABLE Drawing (id INT AUTO_INCREMENT PRIMARY KEY, areaId INT NOT NULL REFERENCES Area(id),
    drawingNumber VARCHAR NOT NULL, dateCreated CREATED, dateModified MODIFIED);
CREATE TABLE Stream (id INT AUTO_INCREMENT PRIMARY KEY, drawingId INT NOT NULL REFERENCES Drawing(id),
    streamNumber VARCHAR NOT NULL, dateCreated CREATED, dateModified MODIFIED);
CREATE TABLE CameraOperator (id INT AUTO_INCREMENT PRIMARY KEY, firstName VARCHAR NOT NULL,
    surname VARCHAR NOT NULL, dateCreated CREATED, dateModified MODIFIED);
CREATE TABLE EnserveOperatorDetails (id INT AUTO_INCREMENT PRIMARY KEY, firstName VARCHAR NOT NULL,
    surname VARCHAR NOT NULL, dateCreated CREATED, dateModified MODIFIED);
CREATE TABLE KNPCOperatorDetails (id INT AUTO_INCREMENT PRIMARY KEY, firstName VARCHAR NOT NULL,
    surname VARCHAR NOT NULL, dateCreated CREATED, dateModified MODIFIED);
CREATE TABLE SurveyOperator (id INT AUTO_INCREMENT PRIMARY KEY, firstName VARCHAR NOT NULL,
    surname VARCHAR NOT NULL, dateCreated CREATED, dateModified MODIFIED);
CREATE TABLE CameraSerial (id INT AUTO_INCREMENT PRIMARY KEY, serial VARCHAR NOT NULL,
    dateCreated CREATED, dateModified MODIFIED);
CREATE TABLE SurveySerial (id INT AUTO_INCREMENT PRIMARY KEY, serial VARCHAR NOT NULL,
    dateCreated CREATED, dateModified MODIFIED);
CREATE TABLE Comment (id INT AUTO_INCREMENT PRIMARY KEY, commentCode VARCHAR NOT NULL,
    comment VARCHAR NOT NULL, dateCreated CREATED, dateModified MODIFIED);
CREATE TABLE EquipmentClass (id INT AUTO_INCREMENT PRIMARY KEY, class VARCHAR NOT NULL,
    dateCreated CREATED, dateModified MODIFIED);
CREATE TABLE EquipmentDescription (id INT AUTO_INCREMENT PRIMARY KEY, description VARCHAR NOT NULL,
    dateCreated CREATED, dateModified MODIFIED);
CREATE TABLE EquipmentLocation (id INT AUTO_INCREMENT PRIMARY KEY, location VARCHAR NOT NULL,
    dateCreated CREATED, dateModified MODIFIED);
CREATE TABLE EquipmentSize (id INT AUTO_INCREMENT PRIMARY KEY, size VARCHAR NOT NULL,
    dateCreated CREATED, dateModified MODIFIED);
CREATE TABLE EquipmentType (id INT AUTO_INCREMENT PRIMARY KEY, type VARCHAR NOT NULL,
    dateCreated CREATED, dateModified MODIFIED);
CREATE TABLE MeasurementPosition (id INT AUTO_INCREMENT PRIMARY KEY, position VARCHAR NOT NULL,
    dateCreated CREATED, dateModified MODIFIED);
CREATE TABLE Product (id INT AUTO_INCREMENT PRIMARY KEY, productName VARCHAR NOT NULL,
    correctionFactor VARCHAR NOT NULL, dateCreated CREATED, dateModified MODIFIED);
CREATE TABLE SearchItem (id INT AUTO_INCREMENT PRIMARY KEY, item VARCHAR NOT NULL,
    dateCreated CREATED, dateModified MODIFIED);
CREATE TABLE SpecificLocation (id INT AUTO_INCREMENT PRIMARY KEY, name VARCHAR NOT NULL,
    dateCreated CREATED, dateModified MODIFIED);
CREATE TABLE SystemLocation (id INT AUTO_INCREMENT PRIMARY KEY, locationName VARCHAR NOT NULL,
    dateCreated CREATED, dateModified MODIFIED);
-- The password is never kept: the stub stores a random salt and the hash of salt and password.
CREATE TABLE "User" (id INT AUTO_INCREMENT PRIMARY KEY, username VARCHAR NOT NULL UNIQUE,
    salt VARCHAR NOT NULL, hashedPassword VARCHAR NOT NULL, type VARCHAR NOT NULL,
    dateCreated CREATED, dateModified MODIFIED);
CREATE TABLE PlantDescription (id INT AUTO_INCREMENT PRIMARY KEY,
    siteId INT NOT NULL REFERENCES Site(id), areaId INT NOT NULL REFERENCES Area(id),
    unitId INT NOT NULL REFERENCES Unit(id), drawingId INT NOT NULL REFERENCES Drawing(id),
    equipmentSizeId INT NOT NULL REFERENCES EquipmentSize(id),
    equipmentLocationId INT NOT NULL REFERENCES EquipmentLocation(id),
    specificLocationId INT NOT NULL REFERENCES SpecificLocation(id),
    streamId INT NOT NULL REFERENCES Stream(id), systemLocationId INT NOT NULL REFERENCES SystemLocation(id),
    dateCreated CREATED, dateModified MODIFIED);
CREATE TABLE PlantSurvey (id INT AUTO_INCREMENT PRIMARY KEY,
    plantDescriptionId INT NOT NULL REFERENCES PlantDescription(id),
    operatorId VARCHAR NOT NULL, equipmentId VARCHAR NOT NULL,
    equipmentDescriptionId INT NOT NULL REFERENCES EquipmentDescription(id),
    equipmentTypeId INT NOT NULL REFERENCES EquipmentType(id),
    equipmentSizeId INT NOT NULL REFERENCES EquipmentSize(id),
    equipmentClassId INT NOT NULL REFERENCES EquipmentClass(id),
    location VARCHAR NOT NULL, productId INT NOT NULL REFERENCES Product(id),
    measurementPositionId INT NOT NULL REFERENCES MeasurementPosition(id),
    measurementResult VARCHAR NOT NULL, measurementUnit VARCHAR NOT NULL, image CLOB NOT NULL,
    measurementDateTime VARCHAR NOT NULL, dateCreated CREATED, dateModified MODIFIED);
CREATE TABLE Repair (id INT AUTO_INCREMENT PRIMARY KEY, surveyId INT NOT NULL REFERENCES PlantSurvey(id),
    cameraOperatorId INT NOT NULL REFERENCES CameraOperator(id),
    cameraSerialId INT NOT NULL REFERENCES CameraSerial(id),
    surveyOperatorId INT NOT NULL REFERENCES SurveyOperator(id),
    surveySerialId INT NOT NULL REFERENCES SurveySerial(id),
    measurementPositionId INT NOT NULL REFERENCES MeasurementPosition(id),
    measurementResult VARCHAR NOT NULL, measurementUnit VARCHAR NOT NULL, measurementDate VARCHAR NOT NULL,
    dateCreated CREATED, dateModified MODIFIED);

CREATE VIEW SiteView AS SELECT id, siteName, dateCreated, dateModified FROM Site;
CREATE VIEW AreaView AS SELECT a.id, s.siteName, a.areaNumber, a.dateCreated, a.dateModified
    FROM Area a JOIN Site s ON s.id = a.siteId;
CREATE VIEW UnitView AS SELECT u.id, a.areaNumber, u.unitName, u.unitNumber, u.dateCreated, u.dateModified
    FROM Unit u JOIN Area a ON a.id = u.areaId;
CREATE VIEW DrawingView AS SELECT d.id, a.areaNumber, d.drawingNumber, d.dateCreated, d.dateModified
    FROM Drawing d JOIN Area a ON a.id = d.areaId;
CREATE VIEW StreamView AS SELECT s.id, d.drawingNumber, s.streamNumber, s.dateCreated, s.dateModified
    FROM Stream s JOIN Drawing d ON d.id = s.drawingId;
CREATE VIEW CameraOperatorView AS SELECT id, firstName, surname, dateCreated, dateModified FROM CameraOperator;
CREATE VIEW EnserveOperatorDetailsView AS
    SELECT id, firstName, surname, dateCreated, dateModified FROM EnserveOperatorDetails;
CREATE VIEW KNPCOperatorDetailsView AS
    SELECT id, firstName, surname, dateCreated, dateModified FROM KNPCOperatorDetails;
CREATE VIEW SurveyOperatorView AS SELECT id, firstName, surname, dateCreated, dateModified FROM SurveyOperator;
CREATE VIEW CameraSerialView AS SELECT id, serial AS serialNumber, dateCreated, dateModified FROM CameraSerial;
CREATE VIEW SurveySerialView AS SELECT id, serial AS serialNumber, dateCreated, dateModified FROM SurveySerial;
CREATE VIEW CommentView AS SELECT id, commentCode, comment, dateCreated, dateModified FROM Comment;
CREATE VIEW EquipmentClassView AS
    SELECT id, class AS equipmentClass, dateCreated, dateModified FROM EquipmentClass;
CREATE VIEW EquipmentDescriptionView AS
    SELECT id, description AS equipmentDescription, dateCreated, dateModified FROM EquipmentDescription;
CREATE VIEW EquipmentLocationView AS
    SELECT id, location AS equipmentLocation, dateCreated, dateModified FROM EquipmentLocation;
CREATE VIEW EquipmentSizeView AS SELECT id, size AS equipmentSize, dateCreated, dateModified FROM EquipmentSize;
CREATE VIEW EquipmentTypeView AS SELECT id, type AS equipmentType, dateCreated, dateModified FROM EquipmentType;
CREATE VIEW MeasurementPositionView AS SELECT id, position, dateCreated, dateModified FROM MeasurementPosition;
CREATE VIEW ProductView AS SELECT id, productName, correctionFactor, dateCreated, dateModified FROM Product;
CREATE VIEW SearchItemView AS SELECT id, item AS searchItem, dateCreated, dateModified FROM SearchItem;
CREATE VIEW SpecificLocationView AS SELECT id, name, dateCreated, dateModified FROM SpecificLocation;
CREATE VIEW SystemLocationView AS
    SELECT id, locationName AS location, dateCreated, dateModified FROM SystemLocation;
CREATE VIEW UserView AS SELECT id, username, salt, hashedPassword, type, dateCreated, dateModified FROM "User";
CREATE VIEW PlantDescriptionView AS
    SELECT p.id, s.siteName, a.areaNumber, u.unitName, u.unitNumber, d.drawingNumber,
        es.size AS equipmentSize, el.location AS equipmentLocation, sl.name, st.streamNumber,
        sy.locationName AS location, p.dateCreated, p.dateModified
    FROM PlantDescription p JOIN Site s ON s.id = p.siteId JOIN Area a ON a.id = p.areaId
        JOIN Unit u ON u.id = p.unitId JOIN Drawing d ON d.id = p.drawingId
        JOIN EquipmentSize es ON es.id = p.equipmentSizeId
        JOIN EquipmentLocation el ON el.id = p.equipmentLocationId
        JOIN SpecificLocation sl ON sl.id = p.specificLocationId JOIN Stream st ON st.id = p.streamId
        JOIN SystemLocation sy ON sy.id = p.systemLocationId;
CREATE VIEW PlantSurveyView AS
    SELECT p.id, p.plantDescriptionId, p.operatorId, p.equipmentId, ed.description AS equipmentDescription,
        et.type AS equipmentType, es.size AS equipmentSize, ec.class AS equipmentClass, p.location,
        pr.productName, mp.position, p.measurementResult, p.measurementUnit, p.image,
        p.measurementDateTime, p.dateCreated, p.dateModified
    FROM PlantSurvey p JOIN EquipmentDescription ed ON ed.id = p.equipmentDescriptionId
        JOIN EquipmentType et ON et.id = p.equipmentTypeId JOIN EquipmentSize es ON es.id = p.equipmentSizeId
        JOIN EquipmentClass ec ON ec.id = p.equipmentClassId JOIN Product pr ON pr.id = p.productId
        JOIN MeasurementPosition mp ON mp.id = p.measurementPositionId;
CREATE VIEW RepairView AS
    SELECT r.id, r.surveyId, co.firstName AS cameraOpFirstName, co.surname AS cameraOpSurname,
        cs.serial AS cameraOpSerialNumber, so.firstName AS surveyOpFirstName, so.surname AS surveyOpSurname,
        ss.serial AS surveyOpSerialNumber, mp.position, r.measurementResult, r.measurementUnit,
        r.measurementDate AS measurementDateTime, r.dateCreated, r.dateModified
    FROM Repair r JOIN CameraOperator co ON co.id = r.cameraOperatorId
        JOIN CameraSerial cs ON cs.id = r.cameraSerialId JOIN SurveyOperator so ON so.id = r.surveyOperatorId
        JOIN SurveySerial ss ON ss.id = r.surveySerialId JOIN MeasurementPosition mp ON mp.id = r.measurementPositionId;
