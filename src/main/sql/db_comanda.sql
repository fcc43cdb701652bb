-- The asset database db_comanda-<lang>.db at schema version 21 (see build/make-db.sh).
-- Every table, column and trigger that the app reads or writes, and the rows it only ever updates.
-- The per-language names and currency symbol are set by lang-<lang>.sql after this file.

CREATE TABLE parametros (
    id               INTEGER PRIMARY KEY,
    semfiltrogrupo   INTEGER DEFAULT 0,
    opcaoform1       INTEGER DEFAULT 0,
    simbmoney        TEXT    DEFAULT '$',
    desativar_conta  INTEGER DEFAULT 0,
    opcaob1          INTEGER DEFAULT 0,
    opcaon1          INTEGER DEFAULT 45,
    opcaot2          TEXT,
    senha            TEXT,
    ctrlimpacmd      INTEGER DEFAULT 0,
    versao_banco     INTEGER DEFAULT 0,
    editar_preco     INTEGER DEFAULT 0,
    bluetooth_direto INTEGER DEFAULT 0,
    timeout          INTEGER DEFAULT 2000,
    tipo_verif       INTEGER DEFAULT 0,
    buffer           INTEGER DEFAULT 1024
);

CREATE TABLE contas (
    id           INTEGER PRIMARY KEY,
    nome         TEXT    DEFAULT '',
    aberta       INTEGER DEFAULT 0,
    ctrreg       INTEGER DEFAULT 0,
    desativar    INTEGER DEFAULT 0,
    taxaservico  NUMERIC DEFAULT 0,
    numerocupom  INTEGER DEFAULT 0,
    fecharconta  NUMERIC DEFAULT 0,
    telefone     TEXT    DEFAULT '',
    endereco     TEXT    DEFAULT '',
    numero       TEXT    DEFAULT '',
    compl        TEXT    DEFAULT '',
    bairro       TEXT    DEFAULT '',
    municipio    TEXT    DEFAULT '',
    uf           TEXT    DEFAULT '',
    cep          TEXT    DEFAULT '',
    adiantamento NUMERIC DEFAULT 0
);

CREATE TABLE grupos (
    id        INTEGER PRIMARY KEY,
    nome      TEXT    DEFAULT '',
    desativar INTEGER DEFAULT 0,
    imagem    TEXT    DEFAULT '',
    controle  INTEGER DEFAULT 0
);

CREATE TABLE produtos (
    id          INTEGER PRIMARY KEY,
    nome        TEXT    DEFAULT '',
    preco       NUMERIC DEFAULT 0,
    unidade     TEXT    DEFAULT 'un',
    id_grupo    INTEGER DEFAULT 1,
    desativar   INTEGER DEFAULT 0,
    controle    INTEGER DEFAULT 0,
    taxaservico INTEGER DEFAULT 0,
    imagem      TEXT    DEFAULT '',
    ctrreg      INTEGER DEFAULT 0,
    estoque     NUMERIC DEFAULT 0,
    ctrestoque  INTEGER DEFAULT 0
);

CREATE TABLE comanda (
    id          INTEGER PRIMARY KEY,
    id_conta    INTEGER DEFAULT 0,
    id_produto  INTEGER DEFAULT 0,
    data        TEXT    DEFAULT '',
    quantidade  NUMERIC DEFAULT 0,
    preco       NUMERIC DEFAULT 0,
    taxaservico INTEGER DEFAULT 0,
    pendente    INTEGER DEFAULT 0,
    pedido      INTEGER DEFAULT 0,
    obs         TEXT    DEFAULT '',
    controle    TEXT    DEFAULT '',
    ctrreg      INTEGER DEFAULT 0,
    aberta      INTEGER DEFAULT 0,
    enviar      INTEGER DEFAULT 0
);

CREATE TABLE itenscaixa (
    id    INTEGER PRIMARY KEY,
    nome  TEXT    DEFAULT '',
    ordem INTEGER DEFAULT 0
);

CREATE TABLE saldocaixa (
    id      INTEGER PRIMARY KEY,
    valor1  NUMERIC DEFAULT 0, valor2 NUMERIC DEFAULT 0, valor3 NUMERIC DEFAULT 0,
    valor4  NUMERIC DEFAULT 0, valor5 NUMERIC DEFAULT 0, valor6 NUMERIC DEFAULT 0,
    valor7  NUMERIC DEFAULT 0, valor8 NUMERIC DEFAULT 0, valor9 NUMERIC DEFAULT 0,
    valor10 NUMERIC DEFAULT 0,
    data    TEXT    DEFAULT ''
);

CREATE TABLE impressoras (
    id           INTEGER PRIMARY KEY,
    empresa      TEXT    DEFAULT '',
    nome         TEXT    DEFAULT '',
    ip           TEXT    DEFAULT '',
    porta        INTEGER DEFAULT 0,
    saltoinicial INTEGER DEFAULT 0,
    saltofinal   INTEGER DEFAULT 0,
    margem_left  INTEGER DEFAULT 0,
    cmd_inicial  TEXT    DEFAULT '',
    cmd_final    TEXT    DEFAULT '',
    ult_numero   INTEGER DEFAULT 0,
    agrupar      INTEGER DEFAULT 0,
    imprimirvia  INTEGER DEFAULT 0,
    cmd_outro    TEXT    DEFAULT '',
    ativar       INTEGER DEFAULT 0,
    timeout      INTEGER DEFAULT 2000,
    replicar     INTEGER DEFAULT 0
);

CREATE TABLE dados_pix (id INTEGER PRIMARY KEY, pfi TEXT DEFAULT '01', chavepix TEXT, tipochave INTEGER DEFAULT 0, recebedor TEXT, categoria TEXT DEFAULT '0000', gui TEXT DEFAULT 'br.gov.bcb.pix', cidade TEXT, pais TEXT DEFAULT 'BR', cod_moeda TEXT DEFAULT '986', simb_moeda TEXT DEFAULT 'R$', cpf_cnpj TEXT, outro TEXT);

CREATE TRIGGER update_comanda_quant AFTER UPDATE OF quantidade ON comanda WHEN new.quantidade != old.quantidade AND new.ctrreg = 1 BEGIN UPDATE contas SET aberta = 1 WHERE id = new.id_conta AND aberta = 2; END;
CREATE TRIGGER update_comanda_preco AFTER UPDATE OF preco ON comanda WHEN new.preco != old.preco AND new.ctrreg = 1 BEGIN UPDATE contas SET aberta = 1 WHERE id = new.id_conta AND aberta = 2; END;

-- senha and opcaot2 hold Base16.encrypta("") and Base16.encrypta("000000000000")
INSERT INTO parametros (id, semfiltrogrupo, opcaoform1, simbmoney, desativar_conta, opcaob1, opcaon1,
                        opcaot2, senha, ctrlimpacmd, versao_banco, editar_preco, bluetooth_direto,
                        timeout, tipo_verif, buffer)
VALUES (1, 0, 0, '$', 0, 0, 45, '303030303030303030303030', '', 0, 21, 0, 1, 2000, 0, 10240);

-- 1 receipt printer, 2 order printer, -2 order server; all inactive until set up
INSERT INTO impressoras (id, ip, porta, saltofinal, agrupar, imprimirvia, cmd_outro)
VALUES (1, '192.168.1.180', 6881, 2, 1, 1, 'iso-8859-1'),
       (2, '192.168.1.180', 6881, 2, 1, 1, 'iso-8859-1');
INSERT INTO impressoras (id, empresa, ip, porta, timeout, ativar) VALUES (-2, 'None', '192.168.0.100', 8080, 2500, 0);

INSERT INTO dados_pix (id, chavepix, recebedor, cidade) VALUES (1, '', '', '');

-- the five payment forms (ids 1..5, 1 is cash, one is Pix) and the default group: named per language
INSERT INTO itenscaixa (id, ordem) VALUES (1, 1), (2, 2), (3, 3), (4, 4), (5, 5);
INSERT INTO grupos (id, controle) VALUES (1, 1);

-- row 1 is the running cash, rows 2..41 the withdrawal history
WITH RECURSIVE n(i) AS (SELECT 1 UNION ALL SELECT i + 1 FROM n WHERE i < 41)
INSERT INTO saldocaixa (id) SELECT i FROM n;
